package vellalia.http;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Interface which a class should implement if it wishes to 
 * process requests from an HTTP server. It is used with the HTTPServer
 * server.
 */
public interface HTTPCallback {

   /**
    * Performs processing of the HTTP request from the remote client.
    * @param client the Socket which can be used to extract some connection details. The socket is to be closed by the calling thread. 
    * @param in the input stream. The stream is to be closed by the calling thread.
    * @param out the output stream to be used in order to send the response to the client. It is the callee's responsibility to flush/close it.
    */
   public void process(Socket client, InputStream in, OutputStream out) throws Exception;
}
