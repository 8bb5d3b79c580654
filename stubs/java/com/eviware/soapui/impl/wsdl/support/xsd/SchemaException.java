// Stand-in for SoapUI, written for this project from how WsdlAnalyzer calls it; not SoapUI's code.
package com.eviware.soapui.impl.wsdl.support.xsd;

/**
 * Raised when the schemas of a WSDL cannot be read.
 */
public class SchemaException extends Exception {

	private static final long serialVersionUID = 1L;

	public SchemaException(String message, Throwable cause) {
		super(message, cause);
	}

}
