package vellalia.http;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

public class HTTPServer extends Thread {

    /** Default http port: 80 */
    public static final int DEFAULT_PORT = 80;
    // The priority of the connections to the web server.
    int PRIORITY = Thread.NORM_PRIORITY;
    // The socket for incoming connections
    protected ServerSocket listen_socket;
    
    protected ThreadGroup threadgroup;

     /**
     * The name of this HTTP server. If it is not set, then "[HTTP Server]" is the
     * default name.
     */
    String name; 
    
    Hashtable connPool = new Hashtable();

    int port;
    
    HTTPCallback callback;

    /**
     * Constructs a named HTTPServer on a specific port.
     *
     * @param name the name of this HTTP server (may be <code>null</code>)
     * @param callback the callback that processes HTTP request (may not be <code>null</code>)
     * @param port the port number.
     */
    public HTTPServer(String name, HTTPCallback callback, int port) throws IOException {
	super();
	this.name = name;
        // Not checked here; a null callback only fails later, in each connection thread.
        this.callback = callback;
        this.port = port;
	// All connection threads share this group and run at PRIORITY.
	threadgroup = new ThreadGroup("HTTP Connections");
	// Binds and starts listening from inside the constructor, so a port already in use throws
	// IOException before the object is returned.
	acceptConnections();
    }
    
    /**
     * Constructs an HTTPServer that listens for connections
     * on a specific port.
     *
     * @param callback the callback that processes HTTP request (may not be <code>null</code>)
     * @param port the port number.
     */
    public HTTPServer(HTTPCallback callback, int port) throws IOException {
	this(null, callback, port);
    }
    
    /**
     * Constructs an HTTPServer that listens for connections
     * on DEFAULT_PORT port.
     *
     * @param callback the callback that processes HTTP request (may not be <code>null</code>)
     */
    public HTTPServer(HTTPCallback callback) throws IOException {
	this(null, callback, DEFAULT_PORT);
    }

    /**
     * The callback that processes HTTP request.
     */
    public HTTPCallback getCallback() {
        return callback;
    }

    /**
     * This method creates a ServerSocket to listen for incoming HTTP connections
     * and starts the listening thread without blocking. When a connection request
     * arrives, a new thread is started to deal with it.
     */
    public void acceptConnections() throws IOException {
	listen_socket = new ServerSocket(port);
	// The socket is assigned before start(), so run() never sees it null.
	start();
    }
    
    public void run() {
	try {
	while (true) { 
		// Each accepted socket goes to its own HTTPConnection, which starts itself; nothing here
		// keeps a reference to it.
		Socket client_socket = listen_socket.accept();
		new HTTPConnection(this, client_socket, threadgroup, PRIORITY);
	    }
	} catch (IOException e) {
	    System.err.println(this + " Exception while listening for connections:" + e);
	}
    }

    public String toString() {
	return name != null? name: "[HTTP Server]";
    }
    
}
