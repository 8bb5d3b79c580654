/*
 * Prints the version and then the banner, both read through VersionSupport from the properties
 * resource named after JAR_FILE_NAME.
 */
package kdw.common;

import kdw.common.config.Version;
import kdw.common.config.VersionSupport;

/**
 * Prints version number.
 *
 */
public class PrintVersion {

    /**
     * Read as the classpath resource "/kdw-common.jar.properties"; if that resource is missing,
     * both the version and banner lookups throw IllegalArgumentException.
     */
    public static final String JAR_FILE_NAME = "kdw-common.jar";
    public static final String VERSION_LABEL = "Version: ";
    
    public static void main(String[] args) {
        System.out.println(VERSION_LABEL + getVersion());
        System.out.println(VersionSupport.getBanner(JAR_FILE_NAME));
    }

    public static Version getVersion() {
        return VersionSupport.getVersion(JAR_FILE_NAME);
    }
    
}
