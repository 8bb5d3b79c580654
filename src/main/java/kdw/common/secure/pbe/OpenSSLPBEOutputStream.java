package kdw.common.secure.pbe;

import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;

import kdw.common.string.StringTools;

/**
 * An output stream that encrypts data in a format compatible with the openssl enc command.
 * 
 * Format of the output_data:
 * 
 * <ol>
 * <li>"Salted__" (8 bytes)
 * <li>salt (8 bytes)
 * <li>encrypted_data
 * </ol>
 * 
 * The cipher is finished, and its padding written, by <code>flush()</code>.
 */
public class OpenSSLPBEOutputStream extends OutputStream
{
	private Cipher cipher;
	private OutputStream outStream;
	private static final SecureRandom random = new SecureRandom();

	/**
	 * Construct a <code>OutputStream</code> which will encrypt data in a OpenSSL encrypted format.
	 * 
	 * @param outStream The stream the encrypted data is written to.
	 * @param algorithm The PBE algorithm.
	 * @param iterationCount The number of times hash will be applied during encryption.
	 * @param password The key used to encrypt the data.
	 * @throws IOException
	 */
	public OpenSSLPBEOutputStream(OutputStream outStream, String algorithm, int iterationCount, char[] password)
	throws IOException
	{
		this.outStream = outStream;

		byte[] salt = new byte[8];
		random.nextBytes(salt);

		try {
			cipher = PBECommon.initializeCipher(password, salt, Cipher.ENCRYPT_MODE, algorithm, iterationCount);
		} catch(Exception e) {
			throw new IOException(StringTools.stackTrace(e));
		}

		outStream.write("Salted__".getBytes("ASCII"));
		outStream.write(salt);
	}

	/**
	 * Encrypt a single byte.
	 */
	public void write(int b)
	throws IOException
	{
		write(new byte[] {(byte)b}, 0, 1);
	}

	/**
	 * Encrypt len bytes of b, starting at off.
	 */
	public void write(byte[] b, int off, int len)
	throws IOException
	{
		byte[] encrypted = cipher.update(b, off, len);

		if(encrypted != null)
			outStream.write(encrypted);
	}

	/**
	 * Finish the cipher and write the last block, padding included.
	 */
	public void flush()
	throws IOException
	{
		try {
			outStream.write(cipher.doFinal());
		} catch(Exception e) {
			throw new IOException(StringTools.stackTrace(e));
		}

		outStream.flush();
	}
}
