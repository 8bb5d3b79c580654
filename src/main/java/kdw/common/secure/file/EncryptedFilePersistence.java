/*
 * Saves and loads one serialized object per file, compressed with gzip and encrypted with a
 * symmetric cipher built from raw key bytes. The constructors set up the key and a pair of
 * ciphers, using either the bare algorithm or an algorithm/mode/padding transformation. write
 * chains an object stream into gzip, then the cipher, then the file, preceded by the cipher's IV
 * when it has one; read undoes the chain after reading that IV back. Setup failures become
 * IllegalArgumentException, and stream failures are logged and rethrown as IOException.
 */
package kdw.common.secure.file;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kdw.common.string.StringTools;

/**
  * encapsulation of symetric encryption algorithms and io streams
  */
public class EncryptedFilePersistence{

  private static final java.util.logging.Logger logger
    = java.util.logging.Logger.getLogger(EncryptedFilePersistence.class.getName());

  private File file;
  private Cipher encryptCipher;
  private Cipher decryptCipher;
  private SecretKeySpec secretKey;
  private static final String DEFAULT_ALGORITHM = "DES";

  /**
    * constructor
    * algorithm is "DES" by default
    */
  public EncryptedFilePersistence(String pathName, byte[] encodedKey){
    this(pathName, encodedKey, DEFAULT_ALGORITHM);
  }

  /**
    * Intitilizes instance, secret key is constructed from the encoded key
    */
  public EncryptedFilePersistence(String pathName, byte[] encodedKey, 
    String algorithm){

    this(pathName, encodedKey, algorithm, null, null);
  }

  /**
    * Intitilizes instance, secret key is constructed from the encoded key
    */
  public EncryptedFilePersistence(String pathName, byte[] encodedKey, 
    String algorithm, String feedbackMode, String padding){

    file = new File(pathName);

    try{

      secretKey = new SecretKeySpec(encodedKey, algorithm);
      String extendedAlgorithm = null;

      // extended algoritm use ALG/Feedbackmode/padding
      // transformation is used for both cipher implementations
      // otherwise only algorithm is used
      if(feedbackMode == null || padding == null){
        extendedAlgorithm = algorithm;
        encryptCipher = Cipher.getInstance(extendedAlgorithm);
        decryptCipher = Cipher.getInstance(extendedAlgorithm);
      }
      else{
        extendedAlgorithm = algorithm + "/" + feedbackMode  + "/" + padding;
        encryptCipher = Cipher.getInstance(extendedAlgorithm);
        decryptCipher = Cipher.getInstance(extendedAlgorithm);
      }

      encryptCipher.init(javax.crypto.Cipher.ENCRYPT_MODE, secretKey);
      // a feedback mode's iv is written ahead of the data, and getInStream reads it back
      decryptCipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKey, encryptCipher.getParameters());
    }
    catch(Exception exception){
      exception.printStackTrace();
      logger.severe(StringTools.stackTrace(exception));
      throw new IllegalArgumentException(exception.toString(), exception);
    }
  }

  /**
   * Overwrites the file with the single object; closing the stream in finally writes the gzip
   * trailer and the cipher's final block, which the file would otherwise lack.
   */
  public void write(Object object) throws IOException{

    ObjectOutputStream oos = (ObjectOutputStream)getOutStream();
    try{
      oos.writeObject(object);
    }
    catch(IOException ioe){
      logger.info(ioe.toString());
      throwWrappingIO(ioe);
    }
    finally{
      try{
        oos.close();
      }
      catch(IOException ioe){
        logger.severe(StringTools.stackTrace(ioe));
        throw ioe;
      }
    }
  }

  /**
   * Returns null when the file cannot be read, such as when it does not exist yet; a missing class
   * or corrupt data is rethrown as IOException.
   */
  public Object read() throws IOException{
    if(!file.canRead()){
      return null;
    }

    ObjectInputStream ois = (ObjectInputStream)getInStream();
    Object object = null;

    try{
      object = ois.readObject();
    }
    catch(Exception ex){
      logger.severe(ex.toString());
      throwWrappingIO(ex);
    }
    finally{
      try{
        // Close failures here are only logged, unlike in write, so an object that was read
        // successfully is still returned.
        ois.close();
      }
      catch(IOException ioe){
        logger.severe(StringTools.stackTrace(ioe));
      }
    }
    return object;
  }

  private OutputStream getOutStream() throws IOException{
    ObjectOutputStream oos = null;
    try{
      OutputStream os = new FileOutputStream(file);
      // The IV goes out unencrypted ahead of the cipher stream, so getInStream can read exactly
      // that many bytes before decrypting.
      if(encryptCipher.getIV() != null)
        os.write(encryptCipher.getIV());
      os = new CipherOutputStream(os, encryptCipher);
      os = new GZIPOutputStream(os);
      oos = new ObjectOutputStream(os);
    }
    catch(Exception exception){
      logger.severe(StringTools.stackTrace(exception));
      throwWrappingIO(exception);
    }
    return oos;
  }

  private InputStream getInStream() throws IOException{
    ObjectInputStream ois = null;
    InputStream is = null;
    try{
      is = new FileInputStream(file);
      // The IV array's length sets how many leading bytes are read; readFully fails if the file is
      // shorter.
      byte[] iv = encryptCipher.getIV();
      if(iv != null){
        new DataInputStream(is).readFully(iv);
        decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
      }
      is = new CipherInputStream(is, decryptCipher);
      is = new GZIPInputStream(is);
      ois = new ObjectInputStream(is);
    }
    catch(Exception exception){
      logger.severe(StringTools.stackTrace(exception));
      // Closes the file before rethrowing so that a failed header read does not leave it open.
      if(is != null)
        is.close();
      throwWrappingIO(exception);
    }
    return ois;
  }

  /**
   * Always throws, so callers' code after a call runs only on success; the original exception is
   * kept as the cause.
   */
  private void throwWrappingIO(Exception exception) throws IOException{
    IOException toThrow = new IOException();
    toThrow.initCause(exception);
    throw toThrow;
  }
}
