// Stand-in for SoapUI, written for this project from how WsdlAnalyzer calls it; not SoapUI's code.
package com.eviware.soapui.impl.wsdl;

/**
 * A request of an operation: its content only.
 */
public class WsdlRequest {

	private String requestContent;

	WsdlRequest() {
	}

	public String getRequestContent() {
		return requestContent;
	}

	public void setRequestContent(String requestContent) {
		this.requestContent = requestContent;
	}

}
