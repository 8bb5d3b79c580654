/*
 * Digests a value followed by an optional salt with a MessageDigest algorithm chosen by name,
 * returning raw bytes or, through calculateHex, a hexadecimal string.
 */
package kdw.common.secure.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
  * genericdigest implementation
  */
public class Hash{

  public Hash(){
  }

  public static byte[] calculate(byte[] attestedValue, String algorithm, byte[] salt){
    // A null salt counts as empty, so the buffer holds just the value; with a 3-byte value and a
    // 2-byte salt, the salt lands at offsets 3 and 4.
    int saltLength = salt == null ? 0 : salt.length;
    byte[] toBeDigested = new byte[attestedValue.length + saltLength];
    System.arraycopy(attestedValue, 0, toBeDigested, 0, attestedValue.length);

    if(salt != null){
      // append salt after the attested value
      System.arraycopy(salt, 0, toBeDigested, attestedValue.length, saltLength);
    }

    MessageDigest md = null;
    try{
      md = MessageDigest.getInstance(algorithm);
    }
    catch(NoSuchAlgorithmException nsae){
      throw new IllegalArgumentException("unspported algorithm " + algorithm);
    }

    md.update(toBeDigested);
    byte[] messageDigest = md.digest();

    return messageDigest;

  }

  public static String calculateHex(byte[] attestedValue, String algorithm, byte[] salt){
    return kdw.common.secure.digest.Hexidecimal.toHex(calculate(attestedValue, algorithm, salt));
  }
}
