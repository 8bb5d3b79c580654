// Stand-in for SoapUI, written for this project from how WsdlAnalyzer calls it; not SoapUI's code.
package com.eviware.soapui.impl.wsdl.support.wsdl;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Reads WSDL and schema documents from their URLs (file: or http:).
 */
public class WsdlLoader {

	private int readTimeout;

	/**
	 * @param readTimeout read timeout in milliseconds, 0 for none
	 */
	public WsdlLoader(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	/**
	 * Reads the document at url into a namespace-aware DOM.
	 */
	public Document load(String url) throws IOException, SAXException {
		URLConnection connection = new URL(url).openConnection();
		connection.setReadTimeout(readTimeout);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		try (InputStream in = connection.getInputStream()) {
			return factory.newDocumentBuilder().parse(in, url);
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

}
