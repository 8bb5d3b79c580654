package kdw.common.string;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * String helpers shared by the other kdw.common classes.
 */
public class StringTools {

  /**
   * Returns true when the string is null or holds only white space.
   */
  public static boolean isEmpty(String aValue) {
    return aValue == null || aValue.trim().length() == 0;
  }

  /**
   * Pads the string on its right with the pad character up to the given length. A longer string
   * is returned as it is.
   */
  public static String padR(String aValue, char aPad, int aLength) {
    StringBuffer result = new StringBuffer(aValue);
    while (result.length() < aLength) {
      result.append(aPad);
    }
    return result.toString();
  }

  /**
   * Returns the stack trace of the throwable as printed by printStackTrace.
   */
  public static String stackTrace(Throwable aThrowable) {
    StringWriter writer = new StringWriter();
    aThrowable.printStackTrace(new PrintWriter(writer, true));
    return writer.toString();
  }

  /**
   * Reads the stream to its end and decodes it with the given charset. The stream is not closed.
   */
  public static String toString(InputStream aStream, String aCharset) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    int count = aStream.read(buffer);
    while (count != -1) {
      out.write(buffer, 0, count);
      count = aStream.read(buffer);
    }
    return out.toString(aCharset);
  }
}
