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
		// update may give nothing for a short read, so reading goes on until it gives bytes
		while(bufferIndex > (bufferSize - 1))
		{
			bufferIndex = 0;
			bufferSize = inStream.read(buffer, 0, READ_BLOCK_SIZE);
			boolean end = bufferSize == -1;

			// at the end of the stream doFinal gives the last block that update held back
			if(end)
				bufferSize = 0;
			
			try {
				if(!end)
					bufferSize = cipher.update(buffer, 0, bufferSize, buffer);
				else
					bufferSize = cipher.doFinal(buffer, 0, bufferSize, buffer);

			} catch(Exception e) {
				throw new IOException(StringTools.stackTrace(e));
			}

			if(end && bufferSize == 0)
				return -1;
		}

		return buffer[bufferIndex++] & 0xFF;
	}

	/**
	 * Read up to len decrypted bytes into b, starting at off. Unlike the read of InputStream, it
	 * throws when decryption fails after the first byte, instead of taking it for the end of the stream.
	 * @return The number of bytes read, or -1 for end of stream.
	 * @throws IOException
	 */
	public int read(byte[] b, int off, int len)
	throws IOException
	{
		int count = 0;
		int c;
		while(count < len && (c = read()) != -1)
			b[off + count++] = (byte)c;

		return (count == 0 && len > 0) ? -1 : count;
	}

	/**
	 * Close the encrypted byte stream.
	 * @throws IOException
	 */
	public void close()
	throws IOException
	{
		inStream.close();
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
