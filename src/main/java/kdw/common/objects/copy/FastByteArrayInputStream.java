/*
 * Reads bytes straight from a shared array up to a fixed count, advancing one position; the array
 * is used as given, without copying.
 */
package kdw.common.objects.copy;

import java.io.InputStream;

public class FastByteArrayInputStream extends InputStream{
  protected byte[] buf   = null;
  protected int    count = 0;
  protected int    pos   = 0;

  protected FastByteArrayInputStream(byte[] buf, int count){
    this.buf   = buf;
    this.count = count;
  }

  public final int available(){
    return count - pos;
  }

  public final int read(){
    return (pos < count) ? (buf[pos++] & 0xff) : -1;
  }

  public final int read(byte[] b, int off, int len){
    if(pos >= count)
        return -1;

    // Clips a request that runs past the end, e.g. count 10, pos 8, len 5 reads 2 bytes.
    if((pos + len) > count)
        len = (count - pos);

    System.arraycopy(buf, pos, b, off, len);
    pos += len;
    return len;
  }

  public final long skip(long n){
    if((pos + n) > count)
        n = (count - pos);

    if(n < 0)
        return 0;

    pos += n;
    return n;
  }

}
