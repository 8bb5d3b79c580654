// Stand-in for SoapUI, written for this project from how WsdlAnalyzer calls it; not SoapUI's code.
package com.eviware.soapui.support;

/**
 * Raised when a WSDL cannot be imported.
 */
public class SoapUIException extends Exception {

	private static final long serialVersionUID = 1L;

	public SoapUIException(String message, Throwable cause) {
		super(message, cause);
	}

}
