// Stand-in for SoapUI, written for this project from how WsdlAnalyzer calls it; not SoapUI's code.
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.impl.wsdl.support.wsdl.WsdlLoader;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.settings.HttpSettings;
import com.eviware.soapui.support.SoapUIException;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class WsdlProject {

	private Settings settings = new Settings();

	public Settings getSettings() {
		return settings;
	}

	/**
	 * Reads the WSDL at url and gives one interface per port type. No request
	 * is made here, whatever createRequests says.
	 */
	public WsdlInterface[] importWsdl(String url, boolean createRequests)
			throws IOException, SoapUIException {
		int timeout = (int) settings.getLong(HttpSettings.SOCKET_TIMEOUT, 0);
		NodeList portTypes;
		try {
			portTypes = new WsdlLoader(timeout).load(url).getElementsByTagNameNS(
					WsdlInterface.WSDL_NS, "portType");
		} catch (SAXException e) {
			throw new SoapUIException("Not XML: " + url, e);
		}
		if (portTypes.getLength() == 0)
			throw new SoapUIException("No port type in " + url, null);

		WsdlInterface[] interfaces = new WsdlInterface[portTypes.getLength()];
		for (int i = 0; i < interfaces.length; i++)
			interfaces[i] = new WsdlInterface(url, (Element) portTypes.item(i),
					timeout);
		return interfaces;
	}

}
