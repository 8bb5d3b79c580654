/*
 * Opens one socket to the host and port of a URL the first time either stream is asked for, then
 * hands out that socket's output and input streams; both getters go through checkOpen, so they
 * always share the same connection.
 */
package vellalia.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;

public class HTTPClient {

   /** Default http port: 80 */
   public static final int DEFAULT_PORT = 80;
   URL url;
   OutputStream out;
   InputStream in;

   public HTTPClient(String url) throws MalformedURLException {
      this(new URL(url));
   }
   
   public HTTPClient(URL url) { 
      this.url = url;
   }

   synchronized void checkOpen() throws IOException {
      if (out == null) {
	 Socket socket = new Socket(url.getHost(), (url.getPort() > 0? url.getPort(): DEFAULT_PORT));
	 out = socket.getOutputStream();
	 in = socket.getInputStream();
      }
   }

   public OutputStream getOutputStream() throws IOException {
      checkOpen();
      return out;
   }

   public InputStream getInputStream() throws IOException {
      checkOpen();
      return in;
   }
}
