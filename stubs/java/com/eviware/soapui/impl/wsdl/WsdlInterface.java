// Stand-in for SoapUI, written for this project from how WsdlAnalyzer calls it; not SoapUI's code.
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.impl.wsdl.support.wsdl.WsdlLoader;
import com.eviware.soapui.impl.wsdl.support.xsd.SchemaException;
import com.eviware.soapui.impl.wsdl.support.xsd.SchemaUtils;
import com.sun.xml.xsom.XSSchemaSet;
import com.sun.xml.xsom.parser.XSOMParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A port type of a WSDL and its operations.
 */
public class WsdlInterface {

	static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";

	private String url;
	private int timeout;
	private List<WsdlOperation> operations = new ArrayList<WsdlOperation>();
	private XSSchemaSet schemaSet;

	/**
	 * Reads the operations of portType, each with the elements of its input
	 * message's parts.
	 */
	WsdlInterface(String url, Element portType, int timeout) {
		this.url = url;
		this.timeout = timeout;
		NodeList messages = portType.getOwnerDocument().getElementsByTagNameNS(
				WSDL_NS, "message");
		NodeList ops = portType.getElementsByTagNameNS(WSDL_NS, "operation");
		for (int i = 0; i < ops.getLength(); i++) {
			Element op = (Element) ops.item(i);
			List<QName> inputs = new ArrayList<QName>();
			NodeList input = op.getElementsByTagNameNS(WSDL_NS, "input");
			if (input.getLength() > 0) {
				String message = localPart(((Element) input.item(0))
						.getAttribute("message"));
				for (int j = 0; j < messages.getLength(); j++) {
					Element m = (Element) messages.item(j);
					if (!m.getAttribute("name").equals(message))
						continue;
					NodeList parts = m.getElementsByTagNameNS(WSDL_NS, "part");
					for (int k = 0; k < parts.getLength(); k++) {
						Element part = (Element) parts.item(k);
						String element = part.getAttribute("element");
						if (element.length() > 0) {
							String prefix = element.indexOf(':') < 0 ? null
									: element.substring(0, element.indexOf(':'));
							inputs.add(new QName(part.lookupNamespaceURI(prefix),
									localPart(element)));
						}
					}
				}
			}
			operations.add(new WsdlOperation(this, op.getAttribute("name"),
					inputs));
		}
	}

	private static String localPart(String qname) {
		return qname.substring(qname.indexOf(':') + 1);
	}

	public WsdlLoader createWsdlLoader() {
		return new WsdlLoader(timeout);
	}

	public List<WsdlOperation> getOperations() {
		return operations;
	}

	public WsdlOperation getOperationAt(int index) {
		return operations.get(index);
	}

	/**
	 * The schemas of the WSDL, parsed by XSOM on first use. XSOM reads what
	 * they import itself.
	 */
	XSSchemaSet getSchemaSet() throws XmlException, SchemaException {
		if (schemaSet == null) {
			XSOMParser parser = new XSOMParser();
			try {
				for (Map.Entry<String, XmlObject> schema : SchemaUtils
						.getSchemas(url, createWsdlLoader()).entrySet()) {
					if (!schema.getKey().startsWith(url + "#"))
						continue;
					InputSource source = new InputSource(new StringReader(
							schema.getValue().xmlText()));
					source.setSystemId(schema.getKey());
					parser.parse(source);
				}
				schemaSet = parser.getResult();
			} catch (SAXException e) {
				throw new SchemaException("Cannot parse the schemas of " + url, e);
			}
			if (schemaSet == null)
				throw new SchemaException("The schemas of " + url + " have errors",
						null);
		}
		return schemaSet;
	}

}
