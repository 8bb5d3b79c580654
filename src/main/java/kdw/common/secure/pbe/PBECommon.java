package kdw.common.secure.pbe;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Cipher set-up shared by the OpenSSL compatible input and output streams.
 */
public class PBECommon
{
	/**
	 * Create a <code>Cipher</code> for password based encryption. With ALG_MD5_DES and an iteration count of 1
	 * the key and the iv are derived as the openssl enc command derives them with -md md5.
	 * 
	 * @param password The password the key is derived from.
	 * @param salt The 8 bytes of salt.
	 * @param mode Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE.
	 * @param algorithm The PBE algorithm.
	 * @param iterationCount The number of times hash will be applied.
	 * @return An initialized cipher.
	 * @throws GeneralSecurityException
	 */
	public static Cipher initializeCipher(char[] password, byte[] salt, int mode, String algorithm, int iterationCount)
	throws GeneralSecurityException
	{
		SecretKey key = SecretKeyFactory.getInstance(algorithm).generateSecret(new PBEKeySpec(password));
		
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(mode, key, new PBEParameterSpec(salt, iterationCount));
		
		return cipher;
	}
}
