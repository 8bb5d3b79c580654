/*
 * Holds the results of analysing one WSDL operation: the SoapUI operation, its name, the schema
 * elements found in its sample request, and the request text. WsdlAnalyzer builds it with the
 * four-argument constructor, and InputUtils.generateRandom reads its element list.
 */
package pt.uc.dei.wsrbench.core.wsdlanalyzer.utils;

import com.eviware.soapui.impl.wsdl.WsdlOperation;

import java.util.List;

/**
 * WSDL Operation class used for the Analyzer module
 * Contains info about the operation in the wsdl and other info necessary info
 * for the Analyzer process
 */
public class WsdOperation {
	private String operation_name;
	private WsdlOperation operation;
	private List<WsdlElement> element_list;

	private String wsdRequest;

	/**
	 * The element list is stored as given, without a copy, so the caller and addWsdlElement share
	 * it.
	 */
	public WsdOperation(WsdlOperation oper, String aOperation,
			List<WsdlElement> elements, String request) {
		this.operation = oper;
		this.operation_name = aOperation;
		this.element_list = elements;
		this.wsdRequest = request;
	}

	public WsdOperation() {
	}

	public void setOperation_name(String operation_name) {
		this.operation_name = operation_name;
	}

	public void setElement_list(List<WsdlElement> element_list) {
		this.element_list = element_list;
	}

	public String getWsdRequest() {
		return wsdRequest;
	}

	public void setWsdRequest(String wsdRequest) {
		this.wsdRequest = wsdRequest;
	}

	public String getOperation_name() {
		return operation_name;
	}

	public List<WsdlElement> getElement_list() {
		return element_list;
	}

	/**
	 * After the no-argument constructor element_list is null, so setElement_list must be called
	 * first or this throws NullPointerException.
	 */
	public void addWsdlElement(WsdlElement wsdlElement) {
		element_list.add(wsdlElement);
	}

	public WsdlOperation getOperation() {
		return operation;
	}

	public void setOperation(WsdlOperation operation) {
		this.operation = operation;
	}

}
