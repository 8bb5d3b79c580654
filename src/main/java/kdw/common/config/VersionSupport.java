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

    static Class versionSupportClass; // managed by classForname method
    
    public static final Version getVersion(String jarFileName) {
        PropertiesConfig pc = new PropertiesConfig("/" + jarFileName + ".properties", versionSupportClass == null ? (versionSupportClass = classForName("kdw.common.config.VersionSupport")) : versionSupportClass);
        return pc.getVersion(KEY_VERSION);
    }

    public static final String getBanner(String jarFileName) {
        PropertiesConfig pc = new PropertiesConfig("/" + jarFileName + ".properties", versionSupportClass == null ? (versionSupportClass = classForName("kdw.common.config.VersionSupport")) : versionSupportClass);
        return pc.getString(KEY_BANNER);
    }

    static Class classForName(String clazz) {
        Class cl = null;
        try {
            cl = Class.forName(clazz);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
        return cl;
    }
}
