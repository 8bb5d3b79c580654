// Stand-in for SoapUI, written for this project from how WsdlAnalyzer calls it; not SoapUI's code.
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.impl.wsdl.support.xsd.SchemaException;
import com.sun.xml.xsom.XSElementDecl;
import com.sun.xml.xsom.XSModelGroup;
import com.sun.xml.xsom.XSParticle;
import com.sun.xml.xsom.XSSchemaSet;
import com.sun.xml.xsom.XSTerm;
import com.sun.xml.xsom.XSType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlException;

/**
 * An operation of a port type.
 */
public class WsdlOperation {

	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	private WsdlInterface iface;
	private String name;
	private List<QName> inputs;

	WsdlOperation(WsdlInterface iface, String name, List<QName> inputs) {
		this.iface = iface;
		this.name = name;
		this.inputs = inputs;
	}

	public String getName() {
		return name;
	}

	/**
	 * Gives a new, empty request; the name is not kept.
	 */
	public WsdlRequest addNewRequest(String name) {
		return new WsdlRequest();
	}

	/**
	 * Gives a SOAP 1.1 envelope whose body holds the input elements, every
	 * value "?". Elements of the target namespace (that of the first input)
	 * take its prefix "ns", declared last on the Envelope; the body holds no
	 * attribute.
	 * 
	 * @param buildOptional whether elements with minOccurs 0 are written
	 */
	public String createRequest(boolean buildOptional) throws XmlException,
			SchemaException {
		XSSchemaSet schemaSet = iface.getSchemaSet();
		String tns = inputs.isEmpty() ? "" : inputs.get(0).getNamespaceURI();
		StringBuilder xml = new StringBuilder("<soapenv:Envelope xmlns:soapenv=\""
				+ SOAP_NS + "\"");
		if (tns.length() > 0)
			xml.append(" xmlns:ns=\"").append(tns).append("\"");
		xml.append(">\n<soapenv:Header/>\n<soapenv:Body>\n");
		for (QName input : inputs) {
			XSElementDecl element = schemaSet.getElementDecl(
					input.getNamespaceURI(), input.getLocalPart());
			if (element == null)
				throw new SchemaException("No element " + input + " in the schemas",
						null);
			appendElement(xml, element, tns, buildOptional,
					new HashSet<XSType>());
		}
		return xml.append("</soapenv:Body>\n</soapenv:Envelope>").toString();
	}

	/**
	 * Writes the element, or nothing if its complex type is already being
	 * written further up, in open, so that a recursive type ends.
	 */
	private void appendElement(StringBuilder xml, XSElementDecl element,
			String tns, boolean buildOptional, Set<XSType> open) {
		XSType type = element.getType();
		if (type.isComplexType() && !open.add(type))
			return;
		String tag = (element.getTargetNamespace().length() > 0
				&& element.getTargetNamespace().equals(tns) ? "ns:" : "")
				+ element.getName();
		xml.append('<').append(tag).append('>');
		XSParticle particle = type.isComplexType() ? type.asComplexType()
				.getContentType().asParticle() : null;
		if (particle != null) {
			xml.append('\n');
			appendParticle(xml, particle, tns, buildOptional, open);
		} else {
			xml.append('?');
		}
		xml.append("</").append(tag).append(">\n");
		open.remove(type);
	}

	private void appendParticle(StringBuilder xml, XSParticle particle,
			String tns, boolean buildOptional, Set<XSType> open) {
		if (!buildOptional && particle.getMinOccurs().signum() == 0)
			return;
		XSTerm term = particle.getTerm();
		if (term.isElementDecl()) {
			appendElement(xml, term.asElementDecl(), tns, buildOptional, open);
			return;
		}
		XSModelGroup group = term.isModelGroupDecl() ? term.asModelGroupDecl()
				.getModelGroup() : term.asModelGroup();
		// Wildcards give nothing.
		if (group != null)
			for (XSParticle child : group.getChildren())
				appendParticle(xml, child, tns, buildOptional, open);
	}

}
