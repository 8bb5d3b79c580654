/*
 * Parses an XML string into a DOM document when it is constructed and keeps only the document's
 * root element for callers.
 */
package vellalia.xml.dom;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import vellalia.VELLALIAException;

/**
 * An XML document parsed from a string.
 */
public class XMLObject {

    Element element;

    /**
     * Parser setup, syntax and read errors are all wrapped in VELLALIAException, so a constructed
     * object always holds a parsed root.
     */
    public XMLObject(String xml) throws VELLALIAException {
	try {
	    // A new factory and builder are made for each object, and wrapping the string in a
	    // StringReader parses its characters directly.
	    element = DocumentBuilderFactory.newInstance().newDocumentBuilder()
		.parse(new InputSource(new StringReader(xml))).getDocumentElement();
	} catch (ParserConfigurationException | SAXException | IOException e) {
	    throw new VELLALIAException(e);
	}
    }

    /** The root element of the document. */
    public Element getElement() {
	return element;
    }
}
