/*
 * Pairs a schema element's name with its XSOM type, and two elements are equal when both match.
 * The Parameter constructor sets only the name.
 */
package pt.uc.dei.wsrbench.core.wsdlanalyzer.utils;

import com.sun.xml.xsom.XSType;

import pt.uc.dei.wsrbench.common.pojo.Parameter;

public class WsdlElement {

	private String elName;
	private XSType elType;

	public WsdlElement(String name, XSType type) {
		this.elName = name;
		this.elType = type;
	}

	public WsdlElement(Parameter param) {
		elName = param.getParameterName();
	}

	public XSType getElType() {
		return elType;
	}

	public String getElName() {
		return elName;
	}

	public void setElType(XSType elType) {
		this.elType = elType;
	}

	public void setElName(String elName) {
		this.elName = elName;
	}

	/**
	 * This takes a WsdlElement rather than an Object, so it runs only where the argument is typed
	 * WsdlElement, as in containsElement. Lookups that go through Object.equals compare by
	 * identity instead.
	 */
	public boolean equals(WsdlElement o) {
		return this == o
				|| o != null
				&& getClass() == o.getClass()
				&& (elName != null ? elName.equals(o.elName) : o.elName == null)
				&& (elType != null ? elType.equals(o.elType) : o.elType == null);

	}

}
