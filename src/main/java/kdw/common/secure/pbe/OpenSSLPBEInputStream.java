package kdw.common.secure.pbe;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;

import kdw.common.string.StringTools;

/**
 * An input stream that decrypts data in a format compatible with the openssl enc command using the -d option.
 * 
 * Format of the input_data:
 * 
 * <ol>
 * <li>"Salted__" (8 bytes)
 * <li>salt (8 bytes)
 * <li>encrypted_data
 * </ol>
 *
 */
public class OpenSSLPBEInputStream extends InputStream
{ 
	private Cipher  cipher;
	private InputStream inStream;
	private static final int READ_BLOCK_SIZE = 1024; 
	private byte[]  buffer = new byte[READ_BLOCK_SIZE];
	private int bufferIndex = Integer.MAX_VALUE;
	private int bufferSize; 
	
	/**
	 * Construct a <code>InputStream</code> which will decrypt data in a OpenSSL encrypted format.
	 * 
	 * @param inStream The data stream which will be decrypted.
	 * @param algorithm The PBE algorithm.
	 * @param iterationCount The number of times hash will be applied during encryption.
	 * @param password The key used to decrypt the encrypted_data.
	 * @throws IOException
	 */
	public OpenSSLPBEInputStream(InputStream inStream, String algorithm, int iterationCount, char[] password) 
	throws IOException
	{
		this.inStream = inStream;

		try {
			byte[] salt = readSalt();
			cipher = PBECommon.initializeCipher(password, salt, Cipher.DECRYPT_MODE, algorithm, iterationCount);
		} catch(Exception e) {
			throw new IOException(StringTools.stackTrace(e));
		}
	}

	/**
	 * Read a single byte from the encrypted byte stream. 
	 * @return Integer(-1) for end of stream otherwise a decrypted integer is returned.  
	 * @throws IOException
	 */
	public int read()
	throws IOException 
	{
		if(bufferIndex > (bufferSize - 1))
		{
			bufferIndex = 0;
			bufferSize = inStream.read(buffer, 0, READ_BLOCK_SIZE);

			// at the end of the stream doFinal gives the last block that update held back
			if(bufferSize == -1)
				bufferSize = 0;
			
			try {
				if(bufferSize == READ_BLOCK_SIZE)
					bufferSize = cipher.update(buffer, 0, bufferSize, buffer);
				else
					bufferSize = cipher.doFinal(buffer, 0, bufferSize, buffer);

			} catch(Exception e) {
				throw new IOException(StringTools.stackTrace(e));
			}

			if(bufferSize == 0)
				return -1;
		}

		return buffer[bufferIndex++] & 0xFF;
	}

	/**
	 * Read and check the fields of the openssl file header.
	 * 
	 * @return 8 bytes of salt.
	 * @throws IOException
	 */
	private byte[] readSalt()
	throws IOException
	{
		byte salted__[] = new byte["Salted__".length()]; 
		
		inStream.read(salted__);
		
		String str = new String(salted__, "ASCII");
		
		if(!"Salted__".equals(str))
			throw new IOException("unexpected file header " + str);
		
		byte[] salt = new byte[8];
		
		inStream.read(salt);
		
		return salt;
	}
}
