/*
 * Unit tests for AnalyzerUtils. They cover which type names count as supported, and which of the
 * elements declared by a set of schemas checkIfPresent keeps for a given request string.
 */
package pt.uc.dei.wsrbench.core.wsdlanalyzer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;
import org.junit.Test;

public class AnalyzerUtilsTest {

	@Test
	public void supportsTheTypesThatGetRandomValues() {
		for (String type : new String[] { "string", "int", "long", "float",
				"double", "Boolean" })
			assertTrue(type, AnalyzerUtils.isTypeSupported(type));
		// A type outside the list above, here dateTime, is expected to be rejected.
		assertFalse(AnalyzerUtils.isTypeSupported("dateTime"));
	}

	@Test
	public void keepsTheElementsThatTheRequestHolds() throws Exception {
		Map<String, XmlObject> schemas = new HashMap<String, XmlObject>();
		// The schema declares two global elements, count and note, in urn:calc, and is keyed by a
		// file name as iterateWsdlSchemas expects.
		schemas.put("calc.xsd", XmlObject.Factory.parse(
				"<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"urn:calc\">"
				+ "<xs:element name=\"count\" type=\"xs:int\"/><xs:element name=\"note\" type=\"xs:string\"/></xs:schema>"));
		// an attribute after the prefix's declaration
		List<WsdlElement> present = AnalyzerUtils.checkIfPresent(AnalyzerUtils.iterateWsdlSchemas(schemas),
				"<e xmlns:ns=\"urn:calc\"><ns:count unit=\"x\">1</ns:count></e>");
		// note is declared but absent from the request, so only count may be kept. Its attribute
		// and the prefix declared on e must not stop the match.
		assertEquals(1, present.size());
		assertEquals("count", present.get(0).getElName());
		// no prefix declared
		present = AnalyzerUtils.checkIfPresent(AnalyzerUtils.iterateWsdlSchemas(schemas), "<e><note>n</note></e>");
		// Without any prefix, a bare tag still matches the schema element of the same name.
		assertEquals(1, present.size());
		assertEquals("note", present.get(0).getElName());
	}

}
