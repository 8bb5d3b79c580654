package kdw.common.config;

/**
 *
 * Contains static methods to obtain version information for Java applications.
 * A properties file, with the version number and banner information, must 
 * be provided.
 *
 */
public class VersionSupport {

    public static final String KEY_VERSION = "version";
    public static final String KEY_BANNER = "banner";

    public static final Version getVersion(String jarFileName) {
        PropertiesConfig pc = new PropertiesConfig("/" + jarFileName + ".properties", VersionSupport.class);
        return pc.getVersion(KEY_VERSION);
    }

    public static final String getBanner(String jarFileName) {
        PropertiesConfig pc = new PropertiesConfig("/" + jarFileName + ".properties", VersionSupport.class);
        return pc.getString(KEY_BANNER);
    }
}
