/*
 * Stores a string as one byte per character, and compares, orders and prints it from those bytes;
 * equals and compareTo also accept a plain String, which is first converted the same way.
 */
package kdw.common.string;

/**
 * Provides a data structure for minimal storage of a string
 */

public class SmallString implements Comparable  {
  private final static String CHARACTER_ENCODING = "ISO-8859-1";
  byte[] bytes;
  

  public SmallString(String aValue) {
    int max = aValue.length();
    bytes = new byte[max];

    for (int i = 0; i < max ; ++i) {
      // The cast keeps only the low 8 bits, so characters above U+00FF lose their high byte.
      bytes[i] = (byte)aValue.charAt(i);
    }    
  }    

  public String toString() {
    // An empty value prints as null rather than as an empty string.
    if (bytes == null || bytes.length == 0) {
      return null;
    } else 
      try {
        return new String(bytes, CHARACTER_ENCODING);
      } catch (Exception e) {
      }
    return null;
  }    

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof String || obj instanceof SmallString)) {
      return false;
    }
    return compareTo(obj) == 0;
  }

  public int hashCode() {
    return java.util.Arrays.hashCode(bytes);
  }

  
  public int compareTo(Object obj) {
    SmallString other = null;
    // A null argument counts as greater, giving -1.
    if (obj == null) {
      return -1;
    } else if (obj instanceof String) {
      other = new SmallString((String)obj);
    } else if (obj instanceof SmallString) {
      other = (SmallString)obj;
    } else {
      throw new IllegalArgumentException("invalid object " + obj.getClass());
    }

    byte[] thisBytes = this.bytes;
    byte[] otherBytes = other.bytes;
    int max = thisBytes.length;

    // Bytes compare as signed values, so characters U+0080 to U+00FF order before ASCII ones.
    for (int i = 0; i < max && i < otherBytes.length; ++i) {
      if (thisBytes[i] > otherBytes[i]) {
        return 1;
      } else if (thisBytes[i] < otherBytes[i]) {
        return -1;
      }
      if (i == otherBytes.length - 1) {
        break;  
      }
    }
    // With an equal common prefix the shorter one is smaller: "ab" against "abc" gives -1.
    if (otherBytes.length > thisBytes.length) {
      return -1;  
    } else if (thisBytes.length > otherBytes.length) {
      return 1;
    }
    return 0;
  }
}
