package kdw.common.secure.pbe;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.logging.Logger;

public class PBESupport implements Serializable, Cloneable
{
	/** Logging object. */
	private static final Logger logger = Logger.getLogger(PBESupport.class.getName());

	/** PBEWithMD5AndDES */
	public static final String ALG_MD5_DES = "PBEWithMD5AndDES";

	/** PBEWithMD5AndTripleDES */
	public static final String ALG_MD5_3DES = "PBEWithMD5AndTripleDES";
	
	/** PBEWithSHA1AndDESede */
	public static final String ALG_SHA1_DESede = "PBEWithSHA1AndDESede";

	/** Pasword based encryption algorithm. */ 
	private String algorithm;

	/** The iteration count used when deriving the key from the password. */
	private int iterationCount;

	/**
	 * Constructor for PBESupport
	 * 
	 * @param algorithm
	 * @param iterationCount
	 */
	public PBESupport(String algorithm, int iterationCount)
	{
		this.algorithm = algorithm;
		this.iterationCount = iterationCount;
	}

	/**
	 * Given an array of bytes and a password, use the algorithm and iterationCount to return the encrypted data.
	 * Note that if an exception occurs during encryption, null is returned.
	 * 
	 * @param data The bytes to be encrypted.
	 * @param password The password used to encrpyt the data.
	 * 
	 * @return An encrypted byte array, or null if an exception occurs.
	 */
	public byte[] encrypt(byte[] data, char[] password)
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
				
		try {
			OutputStream encryptedStream = new OpenSSLPBEOutputStream(bos, algorithm, iterationCount, password);
			encryptedStream.write(data);
			encryptedStream.flush();
		} catch(Exception e) {
			logger.severe(e.toString());
			return null;
		}

		return bos.toByteArray();
	}

	/**
	 * Given an array of bytes and a password, use the algorithm and iterationCount to return the decrypted data.
	 * 
	 * @param data The bytes to be decrypted.
	 * @param password The password used to decrypt the data.
	 * 
	 * @return A decrypted byte array. Note If an exception occurs during decryption, null is returned.
	 */
	public byte[] decrypt(byte[] data, char[] password)
	{
		ByteArrayInputStream bis = new ByteArrayInputStream(data);
		byte[] outData = null;
		
		try {
			InputStream encryptedStream = new OpenSSLPBEInputStream(bis, algorithm, iterationCount, password);
			byte[] tmpData = new byte[data.length];
			int nread = encryptedStream.read(tmpData);
			outData = new byte[Math.max(nread, 0)];
			System.arraycopy(tmpData, 0, outData, 0, outData.length);
		} catch(Exception e) {
			logger.severe(e.toString());
		}

		return outData;
	}
}
