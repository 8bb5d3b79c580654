/*
 * Collects written bytes in an array that starts at 5120 bytes and grows as needed. getInputStream
 * passes that array, with the count of bytes written, to a FastByteArrayInputStream.
 */
package kdw.common.objects.copy;

import java.io.InputStream;
import java.io.OutputStream;

public class FastByteArrayOutputStream extends OutputStream{
  protected byte[] buf  = null;
  protected int    size = 0;

  public FastByteArrayOutputStream(){
    this.buf = new byte[5 * 1024];
  }

  /**
   * The array grows to the larger of the needed size and twice its length. A first 6000-byte write
   * into 5120 bytes gets max(6000, 10240) = 10240.
   */
  private void verifyBufferSize(int sz){
    if(sz > buf.length){
      byte[] old = buf;
      buf = new byte[Math.max(sz, 2 * buf.length)];
      System.arraycopy(old, 0, buf, 0, old.length);
    }
  }

  public final void write(byte b[], int off, int len){
    verifyBufferSize(size + len);
    System.arraycopy(b, off, buf, size, len);
    size += len;
  }

  public final void write(int b){
    verifyBufferSize(size + 1);
    buf[size++] = (byte) b;
  }

  /**
    * returns a stream over the bytes written so far, sharing the buffer without a copy
    */
  public InputStream getInputStream(){
    return new FastByteArrayInputStream(buf, size);
  }
}
