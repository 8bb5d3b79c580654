package kdw.common.secure.digest;

/**
  * hexadecimal representation of bytes
  */
public class Hexidecimal{

  private static final char[] DIGITS = "0123456789abcdef".toCharArray();

  /**
    * returns two lowercase hex digits for each byte
    */
  public static String toHex(byte[] bytes){
    StringBuffer buf = new StringBuffer(bytes.length * 2);
    for(int i = 0; i < bytes.length; i++){
      buf.append(DIGITS[(bytes[i] >> 4) & 0x0f]);
      buf.append(DIGITS[bytes[i] & 0x0f]);
    }
    return buf.toString();
  }
}
