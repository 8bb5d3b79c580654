package kdw.common.system.file;

import java.nio.charset.Charset;

/**
 * File related settings.
 */
public class FileIO {

  /**
   * Returns the charset used for files when none is given, that of the file.encoding property.
   */
  public static Charset getDefaultCharset() {
    return Charset.defaultCharset();
  }
}
