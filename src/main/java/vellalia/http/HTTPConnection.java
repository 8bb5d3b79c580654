package vellalia.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * This class is instantiated by the HTTPServer server
 * when a new client connects to it. It creates a new thread
 * that will read and process requests from the client.
 */
public class HTTPConnection extends Thread {

    HTTPServer http;
    // Who we are talking to.
    
    Socket socket;

    InputStream in;
    OutputStream out;

    /**
     * Creates a new configurable HTTPConnection (maximum one HTTP request can be fullfilled) and
     * starts it (which creates a separate thread and it just calls return)
     */
    HTTPConnection(HTTPServer http, Socket socket, ThreadGroup threadgroup, int priority) {
	// The constructor starts the thread itself. If the streams cannot be obtained, the socket is
	// closed and the thread is never started.
	super(threadgroup, "HTTP Connection");
	this.http = http;
	setPriority(priority);
	this.socket = socket;
	try {
	    in = socket.getInputStream();
	    out = socket.getOutputStream();
	} catch (IOException e) {
	    try {
		socket.close();
	    } catch (IOException ee) {
	    } // ignored
	    System.err.println(http + " Exception while getting socket streams: " + e);
	    return;
	}
	// Started last, so run() sees every field set.
	start();
    }

    public InputStream getInputStream() {
        return in;
    }
    
    public OutputStream getOutputStream() {
        return out;
    }
    
    public void run() {
	try {

	    try {
		// Exceptions from the callback are logged only. A null callback fails here as a
		// NullPointerException.
		http.getCallback().process(socket, in, out);
	    } catch (Exception e) {
		System.err.println(toString() + " ERROR: " + e);
		e.printStackTrace(System.err);
	    }
	} finally {
	    try {
		// Always closes the socket whatever process() did, matching the HTTPCallback contract that
		// the caller closes it.
		socket.close();
	    } catch (IOException ee) {
	    } // ignored
	}
    }
}
