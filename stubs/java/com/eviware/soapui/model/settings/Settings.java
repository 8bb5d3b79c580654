// Stand-in for SoapUI, written for this project from how WsdlAnalyzer calls it; not SoapUI's code.
package com.eviware.soapui.model.settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a project, by name.
 */
public class Settings {

	private Map<String, Long> values = new HashMap<String, Long>();

	public void setLong(String id, long value) {
		values.put(id, value);
	}

	public long getLong(String id, long defaultValue) {
		Long value = values.get(id);
		return value == null ? defaultValue : value;
	}

}
