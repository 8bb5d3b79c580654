// Stand-in for SoapUI, written for this project from how WsdlAnalyzer calls it; not SoapUI's code.
package com.eviware.soapui.settings;

/**
 * Names of the HTTP settings.
 */
public interface HttpSettings {

	/** Read timeout, in milliseconds, for fetching a WSDL and its schemas. */
	String SOCKET_TIMEOUT = "socketTimeout";

}
