// Stand-in for SoapUI, written for this project from how WsdlAnalyzer calls it; not SoapUI's code.
package com.eviware.soapui.impl.wsdl.support.xsd;

import com.eviware.soapui.impl.wsdl.support.wsdl.WsdlLoader;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.XMLConstants;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SchemaUtils {

	/**
	 * Gives each xs:schema of the WSDL at url, made self-contained, under the key
	 * url + "#" + its index, and each schema it imports or includes by
	 * schemaLocation under that schema's own URL.
	 */
	public static Map<String, XmlObject> getSchemas(String url,
			WsdlLoader loader) throws XmlException, SchemaException {
		Map<String, XmlObject> schemas = new LinkedHashMap<String, XmlObject>();
		NodeList list = load(url, loader).getElementsByTagNameNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI, "schema");
		for (int i = 0; i < list.getLength(); i++)
			addSchema(url + "#" + i, (Element) list.item(i), url, loader,
					schemas);
		return schemas;
	}

	private static void addSchema(String key, Element schema, String base,
			WsdlLoader loader, Map<String, XmlObject> schemas)
			throws XmlException, SchemaException {
		// Copies the namespace declarations in scope onto the schema; the nearest one wins.
		for (Node n = schema.getParentNode(); n instanceof Element; n = n
				.getParentNode()) {
			NamedNodeMap attributes = n.getAttributes();
			for (int i = 0; i < attributes.getLength(); i++) {
				Attr attr = (Attr) attributes.item(i);
				if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attr
						.getNamespaceURI())
						&& !schema.hasAttributeNS(
								XMLConstants.XMLNS_ATTRIBUTE_NS_URI,
								attr.getLocalName()))
					schema.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI,
							attr.getName(), attr.getValue());
			}
		}
		schemas.put(key, XmlObject.Factory.parse(schema));

		for (String kind : new String[] { "import", "include" }) {
			NodeList refs = schema.getElementsByTagNameNS(
					XMLConstants.W3C_XML_SCHEMA_NS_URI, kind);
			for (int i = 0; i < refs.getLength(); i++) {
				String location = ((Element) refs.item(i))
						.getAttribute("schemaLocation");
				if (location.length() == 0)
					continue;
				try {
					location = new URL(new URL(base), location).toString();
				} catch (MalformedURLException e) {
					throw new SchemaException("Bad schemaLocation " + location, e);
				}
				if (!schemas.containsKey(location))
					addSchema(location, load(location, loader)
							.getDocumentElement(), location, loader, schemas);
			}
		}
	}

	private static Document load(String url, WsdlLoader loader)
			throws SchemaException {
		try {
			return loader.load(url);
		} catch (IOException | SAXException e) {
			throw new SchemaException("Cannot read " + url, e);
		}
	}

}
