package kdw.common.config;

import java.io.Serializable;

/**
 * Defines a version that can be compared, validated and output,
 * containing a major, minor and sub-minor version number. Supports implementation
 * of the Cloneable interface.
 *
 */
public class Version extends Object implements Serializable,
        Comparable, Cloneable {

    private int majorVersion = 0;
    private int minorVersion = 0;
    private int subMinorVersion = 0;

    private static final char SEPARATOR_CHAR = '.';

    public Version(int majorVersion, int minorVersion, int subMinorVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.subMinorVersion = subMinorVersion;
    }

    /**
     * Construct from a String representing the version.
     * Throws a runtime exception if the string could not be 
     * parsed.
     *
     * @param versionString a <code>String</code> value
     */
    public Version(String versionString) {
        this(parse(versionString));
    }

    /**
     * Constructor that returns a new, identical <code>Version</code>.
     * 
     * @param version the <code>Version</code> to be cloned. 
     */
    public Version(final Version version) {
        majorVersion = version.majorVersion;
        minorVersion = version.minorVersion;
        subMinorVersion = version.subMinorVersion;
    }

    /**
     * Default 'version 0.0.0' constructor 
     */
    public Version() {
    }

    /**
     * Returns the major version number.
     *
     * @return major version number.
     */
    public int getMajorVersion() {
        return majorVersion;
    }

    /** Returns the minor version number.
     *
     * @return minor version number.
     */
    public int getMinorVersion() {
        return minorVersion;
    }

    /**
     * Returns the sub minor version number.
     *
     * @return sub minor version number.
     */
    public int getSubMinorVersion() {
        return subMinorVersion;
    }

    /** Sets the major version number.
     *  @param majorVersion  major version number.
     */
    public void setMajorVersion(int majorVersion) {
        this.majorVersion = majorVersion;
    }

    /** Sets the minor version number.
     * @param minorVersion  minor version number.
     */
    public void setMinorVersion(int minorVersion) {
        this.minorVersion = minorVersion;
    }

    /** Sets the sub minor version number.
     * @param subMinorVersion  sub minor version number.
     */
    public void setSubMinorVersion(int subMinorVersion) {
        this.subMinorVersion = subMinorVersion;
    }

    /**
     * Convert a <code>String</code> that represents a version such, as
     * '1.3.5' or '1_3_5', to a <code>Version</code> object.
     *
     * @param versionString a <code>String</code> value
     * @return a <code>Version</code> object
     */
    public static Version parse(final String versionString) {
        Version version = new Version();
        String[] fields = versionString.split("\\.|_");
        if (fields.length > 0) {
            version.setMajorVersion(Integer.parseInt(fields[0]));
        }
        if (fields.length > 1) {
            version.setMinorVersion(Integer.parseInt(fields[1]));
        }
        if (fields.length > 2) {
            version.setSubMinorVersion(Integer.parseInt(fields[2]));
        }
        return version;
    }

    /**
     * Two versions are equal when major, minor and sub minor numbers match.
     *
     * @param object an <code>Object</code> value
     * @return a <code>boolean</code> value
     */
    public boolean equals(final Object object) {
        boolean valid = (object instanceof Version);
        boolean sameNumbers = true, otherType = false;
        if (valid) {
            sameNumbers =
                    ((Version) object).majorVersion == majorVersion
                    ? true
                    : false;
            sameNumbers =
                    sameNumbers &&
                    ((Version) object).minorVersion == minorVersion
                    ? true
                    : false;
            sameNumbers =
                    sameNumbers &&
                    ((Version) object).subMinorVersion == subMinorVersion
                    ? true
                    : false;
        } else {
            otherType = true;

        }

        return !otherType && sameNumbers;

    }

    /**
     * Returns a hash code by hashing ever segment of the version numer.
     *
     * @return hash code.
     */
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * Generates a string representation of the version.
     *
     * @return a string representation.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(5);
        buf.append(majorVersion);
        buf.append(SEPARATOR_CHAR);
        buf.append(minorVersion);
        buf.append(SEPARATOR_CHAR);
        buf.append(subMinorVersion);
        return buf.toString();
    }

    public Object clone() {
        Version version = new Version();
        version.setMajorVersion(getMajorVersion());
        version.setMinorVersion(minorVersion);
        version.setSubMinorVersion(subMinorVersion);
        return version;
    }

    /**
     * Compares this <code>Version</code> to another <code>Object</code>.
     * If the <code>Object</code> is not a <code>Version</code>,
     * <code>0</code> is returned.
     *
     * @param version the <code>Version</code> to be compared.
     * @return the value <code>0</code> if the argument <code>version</code>
     * is equal to this <code>Version</code>; a value less than
     * <code>0</code> if this <code>Version</code> is numerically less
     * than the argument <code>Version</code>; and a value greater
     * than <code>0</code> if this <code>Version</code> is numerically
     * greater than the argument <code>Version</code> (signed comparison).
     */
    public int compareTo(Object version) {
        boolean validver = (version instanceof Version);
        if (!validver) return 0;
        if (this.majorVersion != ((Version) version).majorVersion) {
            return this.majorVersion < ((Version) version).majorVersion
                    ? -1
                    : 1;
        }

        if (this.minorVersion != ((Version) version).minorVersion) {
            return this.minorVersion < ((Version) version).minorVersion
                    ? -1
                    : 1;
        }

        if (this.subMinorVersion != ((Version) version).subMinorVersion) {
            return this.subMinorVersion < ((Version) version).subMinorVersion
                    ? -1
                    : 1;
        }

        return 0;
    }

}
