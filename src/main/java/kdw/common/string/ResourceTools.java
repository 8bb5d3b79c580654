package kdw.common.string;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kdw.common.system.file.FileIO;

/**
 * Reads class-path resources into bytes or strings. The overloads that take no Class resolve names
 * against this class's package.
 */
public class ResourceTools {
  /**
   * Looks for the resource name relative to this class and converts it to a String
   * using the given charset.
   */
  public static String getAsString(String resourceName, String charset) throws IOException {
    return getAsString(resourceName, charset, ResourceTools.class);
  }

   
  /**
   * Looks for the resource name using the Class given and converts it to a String
   * using the given charset.
   */
  public static String getAsString(String resourceName, String charset, Class aClass) throws IOException {
    byte[] data = getBytes(resourceName, aClass);
    // An unknown charset name makes the String constructor throw UnsupportedEncodingException,
    // which is an IOException.
    return new String(data, charset);
  }
  
  /**
   * Looks for the resource name using the Class and converts it to a String
   * using the default file encoding (according to FileIO.getDefaultCharset).
   * getAsString("data/dat3.txt") will search for the resource name thus:
   * <tt>ResourceTools.class.getResourceAsStream("data/dat3.txt");</tt>
   * If name begins with "/" then the absolute path is searched, otherwise
   * the path is relative to the package of the class.
   */
  public static String getAsString(String resourceName) throws IOException {
    return getAsString(resourceName, FileIO.getDefaultCharset().name(), ResourceTools.class);
  }


  /**
   * Looks for the resource name using the Class given and converts it to a String
   * using the default file encoding (according to FileIO.getDefaultCharset).
   * getAsString("data/dat3.txt", aClass) will search for the resource name thus:
   * <tt>aClass.getResourceAsStream("data/dat3.txt");</tt>
   * If name begins with "/" then the absolute path is searched, otherwise
   * the path is relative to the package of the class.
   */
  public static String getAsString(String resourceName, Class aClass) throws IOException {
    return getAsString(resourceName, FileIO.getDefaultCharset().name(), aClass);
  }

  /**
   * Returns the data of the named resource, looked up relative to this class.
   * getBytes("data/dat3.txt") will search for the resource name thus:
   * <tt>ResourceTools.class.getResourceAsStream("data/dat3.txt");</tt>
   * If name begins with "/" then the absolute path is searched, otherwise
   * the path is relative to the package of the class.
   */
  public static byte[] getBytes(String resourceName) throws IOException {
    return getBytes(resourceName, ResourceTools.class);
  }


  /**
   * Returns the data of the named resource, looked up using the Class given.
   */
  public static byte[] getBytes(String resourceName, Class aClass) throws IOException {
    // A missing resource throws IllegalArgumentException, not IOException, so callers catching
    // only IOException will not see it.
    InputStream in = aClass.getResourceAsStream(resourceName);
    if (in == null) {
      throw new IllegalArgumentException("resource not found " + resourceName);
    }
    BufferedInputStream inBuf = new BufferedInputStream(in);
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    try {
      // Copies byte by byte through the buffer until end of stream. The stream is closed even when
      // a read fails.
      int inInt = inBuf.read();
      while (inInt != -1) {
        out.write(inInt);
        inInt = inBuf.read();
      }
    } finally {
      inBuf.close();
    }
    return out.toByteArray();
  }
}
