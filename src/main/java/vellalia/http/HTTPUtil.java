package vellalia.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Hashtable;

public class HTTPUtil {

    /**
     * Static method that grabs a mime header and returns a hashtable of all the
     * key: value pairs. Keys in the HashTable are converted to lowercase.
     */
    public static Hashtable getMIMEHeader(BufferedReader in) throws IOException {
	Hashtable header = new Hashtable();
	String line;
	// Stops at the blank line ending the header, at end of stream, or at the first line without a
	// colon past index 0. Whatever was read so far is returned.
	while ((line = in.readLine()) != null) {
	    if (line.length() == 0) break; // All done
	    int colon = line.indexOf(':');
	    if (colon < 1) break; // malformed header line
	    String key = line.substring(0, colon).toLowerCase();
	    String value = line.substring(colon + 1).trim();     
	    // "Content-Type: text/html" is stored as "content-type" to "text/html". A repeated key
	    // keeps only the last value.
	    header.put(key, value);
	}
	return header;
    }   
    
}
