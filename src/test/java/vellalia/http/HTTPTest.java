/*
 * Tests the HTTP helpers. One test does a round trip: HTTPClient writes a raw request to an
 * HTTPServer whose callback echoes the request line and one header. The other feeds
 * HTTPUtil.getMIMEHeader fixed header text. Both look header names up in lower case although they
 * are sent mixed-case.
 */
package vellalia.http;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

import org.junit.Test;

public class HTTPTest {

    @Test
    public void serverAnswersClient() throws Exception {
        HTTPCallback callback = new HTTPCallback() {
            public void process(Socket client, InputStream in, OutputStream out) throws Exception {
                // ISO-8859-1 maps each byte to one char and back, so the raw HTTP bytes pass
                // through unchanged.
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
                String requestLine = reader.readLine();
                // getMIMEHeader reads on from the same reader, past the request line, up to the
                // blank line.
                Hashtable header = HTTPUtil.getMIMEHeader(reader);
                out.write(("HTTP/1.0 200 OK\r\nContent-Type: text/plain\r\n\r\n" + requestLine + " to "
                        + header.get("x-name")).getBytes("ISO-8859-1"));
                out.flush();
            }
        };
        // Binding port 0 makes the system pick an unused port. The socket is closed so HTTPServer
        // can bind that port.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        HTTPServer server = new HTTPServer("test server", callback, port);
        try {
            HTTPClient client = new HTTPClient("http://127.0.0.1:" + port + "/");
            // The empty line ends the request header. The client writes the whole request itself.
            client.getOutputStream().write("GET /hello HTTP/1.0\r\nX-Name: World\r\n\r\n".getBytes("ISO-8859-1"));
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), "ISO-8859-1"));
            assertEquals("HTTP/1.0 200 OK", reader.readLine());
            // The header has been read up to its blank line, so the next readLine gives the body.
            assertEquals("text/plain", HTTPUtil.getMIMEHeader(reader).get("content-type"));
            assertEquals("GET /hello HTTP/1.0 to World", reader.readLine());
        } finally {
            // Closing the listening socket in finally frees the port even when an assertion fails.
            server.listen_socket.close();
        }
    }

    @Test
    public void headerStopsAtMalformedLine() throws Exception {
        Hashtable header = HTTPUtil.getMIMEHeader(new BufferedReader(new StringReader(
                "Host: a\r\nHOST:  b \r\nbroken\r\nAfter: c\r\n")));
        // "HOST:  b " replaces "Host: a" under the lower-case key, with the value trimmed. Reading
        // stops at "broken", which has no colon, so After is never stored.
        assertEquals(1, header.size());
        assertEquals("b", header.get("host"));
    }
}
