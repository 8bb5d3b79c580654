package pt.uc.dei.wsrbench.core.wsdlanalyzer.utils;

import com.sun.xml.xsom.XSComplexType;
import com.sun.xml.xsom.XSContentType;
import com.sun.xml.xsom.XSElementDecl;
import com.sun.xml.xsom.XSModelGroup;
import com.sun.xml.xsom.XSParticle;
import com.sun.xml.xsom.XSSchemaSet;
import com.sun.xml.xsom.XSTerm;
import com.sun.xml.xsom.XSType;
import com.sun.xml.xsom.parser.XSOMParser;
import com.sun.xml.xsom.util.DomAnnotationParserFactory;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import pt.uc.dei.wsrbench.common.exception.DriverException;
import pt.uc.dei.wsrbench.common.pojo.Parameter;
import pt.uc.dei.wsrbench.core.exception.SchemaNotSupportedException;

import vellalia.VELLALIAException;
import vellalia.xml.dom.XMLObject;

/**
 * Class with multiple functions used by the Analyzer module of the Driver
 * 
 */
public class AnalyzerUtils {

	/**
	 * Iterates the received Schemas and returns a list of model group elements present in the schema
	 * @param map of Schemas present in WSDL request
	 * @return list of WsdlElements present in WSDL
	 */
	public static List<WsdlElement> iterateWsdlSchemas(
			Map<String, XmlObject> map) throws DriverException {

		// Declaring list of elements returned by function
		List<WsdlElement> all_elements = new LinkedList<WsdlElement>();

		// Creating parser and error reporter
		XSOMParser parser = new XSOMParser();

		// Errors gathered here are attached to SchemaNotSupportedException below.
		ErrorReporter e_reporter = new ErrorReporter(System.out);
		parser.setErrorHandler(e_reporter);
		parser.setAnnotationParser(new DomAnnotationParserFactory());
		XSSchemaSet result = null;
		try {
			parser = new XSOMParser();
			parser.setErrorHandler(e_reporter);
			parser.setAnnotationParser(new DomAnnotationParserFactory());

			parser = new XSOMParser();
			parser.setErrorHandler(e_reporter);
			parser.setAnnotationParser(new DomAnnotationParserFactory());

			// The schema is written to a temporary file so the parser can read it
			File auxFile = new File("test1.xsd");

			// Fixed file name in the working directory, overwritten on every call.
			FileWriter writer = new FileWriter(auxFile);
			// If no map key matches, this is "" and an empty file is parsed.
			String schema = findSchema(map);

			writer.write(schema);
			writer.close();

			try {
				parser.parse(auxFile);
				result = parser.getResult();
			} finally {
				auxFile.delete();
			}

			all_elements = getSchemaElements(result);
		} catch (SAXException e) {
			throw new DriverException(e);
		} catch (IOException e) {
			throw new DriverException(e);
		} catch (SchemaNotSupportedException e) {
			// Gives the exception the parser messages that explain why no schema set came out.
			List<String> errors = e_reporter.getErrors();
			e.setMessages(errors);
			throw new DriverException(e);
		}
		return all_elements;
	}

	/**
	 * Method that iterates the schemaSet and returns all the
	 * elements. This method is used also to test if it is possible to
	 * parse the current complex WSDL schema.
	 * @param result the schemaSet acquired with the SchemaObjects
	 * @return list of WsdlElements present in WSDL
	 * @throws SchemaNotSupportedException in case the Schema is not in the correct format or could not be parsed
	 */
	private static List<WsdlElement> getSchemaElements(XSSchemaSet result)
			throws SchemaNotSupportedException {

		// A null result means the parser produced no schema set, and the schema is treated as
		// unsupported.
		if (result == null)
			throw new SchemaNotSupportedException();

		// Creating list to return and schema iterator
		List<WsdlElement> schema_elements = new LinkedList<WsdlElement>();
		// Only global element declarations are visited.
		Iterator<XSElementDecl> itr = result.iterateElementDecls();

		// Iterate the first Set of XSElementDecl from schema
		while (itr.hasNext()) {

			// XSElementDecl to be identified in the block below
			XSElementDecl elementXS = itr.next();

			// XSType used to test if the element is complex or not
			XSType Xtype = elementXS.getType();

			// IF complex type do ....
			if (Xtype.isComplexType()) {

				// Creating the respective complexType
				XSComplexType type = Xtype.asComplexType();

				// Creating the ModelGroup type to pull the XSElementDecl elements from the ComplexType
				XSContentType contentType = type.getContentType();
				XSParticle particle = null;

				// Creating ModelGroup
				if (contentType != null)
					particle = contentType.asParticle();

				XSTerm term = null;
				if (particle != null)
					term = particle.getTerm();
				if (term != null) {

					// Only direct element children of the top model group are taken, one level
					// deep. Children that are not element declarations, such as nested groups, are
					// skipped.
					XSModelGroup group = term.asModelGroup();
					int size = group.getSize();

					// Traverse the ModelGroup list and adds the corresponding
					// elements to schema_elements list
					for (int i = 0; i < size; i++) {
						if (group.getChild(i).asParticle().getTerm()
								.asElementDecl() != null) {
							WsdlElement element = new WsdlElement(group
									.getChild(i).asParticle().getTerm()
									.asElementDecl().getName(), group.getChild(
									i).asParticle().getTerm().asElementDecl()
									.getType());
							// Duplicates, by name and type, across declarations are dropped.
							if (!containsElement(schema_elements, element))
								schema_elements.add(element);
						}
					}

				}

			} else if (Xtype.isSimpleType()) {
				WsdlElement element = new WsdlElement(elementXS.getName(),
						elementXS.getType());
				if (!containsElement(schema_elements, element))
					schema_elements.add(element);
			}
		}

		return schema_elements;
	}
	
	/**
	 * Tests if a WSDL element is contained in a list of WSDL elements
	 * @param elements list of wsdl elements 
	 * @param element wsdl element to compare with the list
	 * @return true if the element is in the list, false otherwise
	 */
	private static boolean containsElement(List<WsdlElement> elements,
			WsdlElement element) {
		// A loop rather than List.contains, because WsdlElement overloads equals(WsdlElement)
		// instead of overriding equals(Object). contains would compare by identity.
		for (WsdlElement element1 : elements) {
			if (element1.equals(element))
				return true;
		}
		return false;
	}

	/**
	 * Method that checks what WSDL elements are present in the WSDL request
	 * @param elements list of all elements present in a wsdl that are in the current WSDL request
	 * @param requestContent WSDL request
	 * @return list of WsdlElements present in the WSDL request
	 */
	public static List<WsdlElement> checkIfPresent(List<WsdlElement> elements,
			String requestContent) throws DriverException {

		// Changes and returns the list it is given. A simple element stays only if its tag, plain
		// or with the namespace prefix, occurs in the request. A complex element is replaced by
		// those of its direct children that occur.
		NodeList list_test = null;
		Element elm = null;

		XMLObject objectTest = null;

		try {
			objectTest = new XMLObject(requestContent);
		} catch (VELLALIAException e) {
			throw new DriverException(e);
		}

		if (objectTest != null)
			elm = objectTest.getElement();
		
		String nameSpace = getNameSpace(requestContent);

		// Starts the iteration thru the elements list elements
		for (int i = 0; i < elements.size(); i++) {

			// Need to analyze if element is simple or complex because complex
			// types contain elements
			if (elements.get(i).getElType().isSimpleType()) {

				// Saves element tag for tree search
				String tag = elements.get(i).getElName();
				// Sees if there are any elements with that tag
				if (elm != null)
					list_test = elm.getElementsByTagName(tag);
				// If doesn't find any...
				if (list_test != null
						&& list_test.getLength() == 0
						&& nameSpace != null) {
					// Add nameScape to the tag name
					tag = nameSpace.concat(":").concat(tag);
					// Search the tree again and see if there are any elements
					// in that tag
					elm = objectTest.getElement();
					if (elm != null)
						list_test = elm.getElementsByTagName(tag);

				}
				// If doesn't find any...
				if (list_test != null && list_test.getLength() == 0) {
					// Remove non existing element
					elements.remove(i);
					// Steps back after removal so the element that moved into slot i is not
					// skipped.
					i--;

				}
			} else if (elements.get(i).getElType().isComplexType()) {

				// Creating the respective complexType
				XSComplexType type = elements.get(i).getElType()
						.asComplexType();

				XSContentType contentType = type.getContentType();
				XSParticle particle = null;

				if (contentType != null)
					particle = contentType.asParticle();

				XSTerm term = null;
				if (particle != null)
					term = particle.getTerm();
				if (term != null) {

					XSModelGroup group = term.asModelGroup();
					int size = group.getSize();

					for (int j = 0; j < size; j++) {
						if (group.getChild(j).asParticle().getTerm()
								.asElementDecl() != null) {
							WsdlElement element = new WsdlElement(group
									.getChild(j).asParticle().getTerm()
									.asElementDecl().getName(), group
									.getChild(j).asParticle().getTerm()
									.asElementDecl().getType());
							// Saves element tag for tree search
							String tag = element.getElName();
							// Sees if there are any elements with that tag
							if (elm != null)
								list_test = elm.getElementsByTagName(tag);
							// If doesn't find any...
							if (list_test != null
									&& list_test.getLength() == 0
									&& nameSpace != null) {
								// Add nameScape to the tag name
								tag = nameSpace.concat(":").concat(tag);
								// Search the tree again and see if there are any
								// elements
								// in that tag
								elm = objectTest.getElement();
								if (elm != null)
									list_test = elm.getElementsByTagName(tag);

							}
							// If it finds any, adds the element once
							if (list_test != null && list_test.getLength() > 0) {
								// Appended at the end. The loop rereads size(), so these children
								// are checked again later in the same pass.
								if (!containsElement(elements, element))
									elements.add(element);
							}

						}
					}

					// A complex element is removed only when it has a term; otherwise it stays in
					// the list.
					elements.remove(i);
					i--;

				}
			}

		}

		return elements;
	}

	/**
	 * Method that parses a request and extracts from it the nameSpace
	 * parameter.
	 * @param request String with a WSDL request
	 * @return nameSpace parameter
	 */
	private static String getNameSpace(String request) {
		// Same parsing as InputUtils.getNameSpace. For `xmlns:ns1="urn:a"` it gives "ns1", and
		// null when no prefix is declared.
		String xmlns = "xmlns:";
		int start = request.lastIndexOf(xmlns);
		if (start == -1)
			return null;

		return request.substring(start + xmlns.length(),
				request.indexOf("=", start));
	}

	/**
	 * Method that finds a schema in a map of Schemas, trying the keys
	 * containing "xsd", then "WSDL", then "wsdl"
	 * @param map of schemas
	 * @return String with the found schema or empty String if no schema was found
	 */
	private static String findSchema(Map<String, XmlObject> map) {
		// Tries "xsd", then "WSDL", then "wsdl", because key matching is case-sensitive. A later
		// pattern is tried only if the earlier ones matched nothing.
		String schema = "xsd";
		String wsdl = "WSDL";
		String wsdl2 = "wsdl";

		String result;
		Set<Map.Entry<String, XmlObject>> entries = map.entrySet();
		Iterator<Map.Entry<String, XmlObject>> iterator = entries.iterator();

		result = IterateSchema(iterator, schema);
		if (result.equals("")) {
			entries = map.entrySet();
			iterator = entries.iterator();
			result = IterateSchema(iterator, wsdl);
		}
		if (result.equals("")) {
			entries = map.entrySet();
			iterator = entries.iterator();
			result = IterateSchema(iterator, wsdl2);
		}

		return result;
	}

	/**
	 * Help function that looks for a schema whose key contains the given string
	 * @param iterator iterator through map of schemas
	 * @param string to be identified in the keys
	 * @return the schema of the last matching key, empty string otherwise
	 */
	private static String IterateSchema(
			Iterator<Map.Entry<String, XmlObject>> iterator, String string) {
		String result="";
		while (iterator.hasNext()) {
			Map.Entry<String, XmlObject> entry = iterator.next();
			String aux = entry.getKey();
			// Substring match on the key. If several keys match, the last one in map iteration
			// order wins.
			if (aux.indexOf(string) != -1) {
				result = entry.getValue().toString();
			}
		}
		return result;
	}

	/**
	 * Method that decides what types are supported by this Driver
	 * @param type WSDL element type
	 * @return true if Driver supports that type, false otherwise
	 */
	public static boolean isTypeSupported(String type) {
		// Matches by prefix, whereas generateRandom matches with contains, so the two can disagree
		// on the same type name.
		boolean supported;

		String result = type.toLowerCase();
		if (result.startsWith("string"))
			supported = true;
		else if (result.startsWith("int"))
			supported = true;
		else if (result.startsWith("float"))
			supported = true;
		else if (result.startsWith("double"))
			supported = true;
		else if (result.startsWith("long"))
			supported = true;
		else if (result.startsWith("boolean"))
			supported = true;
		else
			supported = false;

		return supported;
	}

	/**
	 * Method that attributes Range values to the received parameter
	 * @param param received parameter 
	 * @return parameters with Range info
	 */
	public static Parameter enterRange(Parameter param) {
		// Overwrites any bounds already on the parameter. The type checks run in the same order as
		// in generateRandom.
		String type = param.getParameterType().toLowerCase();

		if (type.contains("string")) {

			// Strings are generated with lengths from 10 to 1000 characters.
			param.setParameterMax("1000");
			param.setParameterMin("10");

		} else if (type.contains("int")) {

			// Written with Long.toString, but the values fit in int, so Integer.parseInt in
			// generateRandom accepts them.
			param.setParameterMax(Long.toString(Integer.MAX_VALUE));
			param.setParameterMin(Long.toString(Integer.MIN_VALUE));

		} else if (type.contains("float")) {

			param.setParameterMax(Float.toString(Float.MAX_VALUE));
			param.setParameterMin(Float.toString(-Float.MAX_VALUE));

		} else if (type.contains("double")) {

			param.setParameterMax(Double.toString(Double.MAX_VALUE));
			param.setParameterMin(Double.toString(-Double.MAX_VALUE));

		} else if (type.contains("long")) {

			param.setParameterMax(Long.toString(Long.MAX_VALUE));
			param.setParameterMin(Long.toString(Long.MIN_VALUE));

		} else if (type.contains("boolean")) {

			// Any two differing strings make generateRandom choose a random boolean. These two
			// values are never parsed as booleans.
			param.setParameterMax("10");
			param.setParameterMin("4");

		}
		return param;

	}

}
