/*
 * Turns a WSDL address into WsdOperation objects, one for each operation of the first interface
 * that SoapUI imports. analyzeWsdl loads the WSDL into a new SoapUI project and parses its schemas
 * once into one list of elements. For each operation it then builds a sample request and keeps
 * only the elements that appear in it. The results build up in operations_list, which callers read
 * through getOperations_list once analyzeWsdl has returned.
 */
package pt.uc.dei.wsrbench.core.wsdlanalyzer;

import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.support.wsdl.WsdlLoader;
import com.eviware.soapui.impl.wsdl.support.xsd.SchemaException;
import com.eviware.soapui.impl.wsdl.support.xsd.SchemaUtils;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.settings.HttpSettings;
import com.eviware.soapui.support.SoapUIException;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

import pt.uc.dei.wsrbench.common.configuration.Configuration;
import pt.uc.dei.wsrbench.common.exception.DriverException;
import pt.uc.dei.wsrbench.core.wsdlanalyzer.utils.AnalyzerUtils;
import pt.uc.dei.wsrbench.core.wsdlanalyzer.utils.WsdOperation;
import pt.uc.dei.wsrbench.core.wsdlanalyzer.utils.WsdlElement;

public class WsdlAnalyzer {

	private String wsdl_url;
	private List<WsdOperation> operations_list;
	private Configuration config;

	public WsdlAnalyzer(String aWsdl_url, Configuration config) {
		this.config = config;
		wsdl_url = aWsdl_url;
		operations_list = new LinkedList<WsdOperation>();
	}

	public void addOperation(WsdOperation operation) {
		operations_list.add(operation);
	}

	/**
	 * Stores a copy, so later changes to the caller's list do not reach this analyzer, while
	 * getOperations_list returns the live list.
	 */
	public void setOperations_list(List<WsdOperation> operations_list) {
		this.operations_list = new LinkedList<WsdOperation>(operations_list);
	}

	public List<WsdOperation> getOperations_list() {
		return operations_list;
	}

	public String getWsdl_url() {
		return wsdl_url;
	}

	public void setWsdl_url(String aWsdl_url) {
		wsdl_url = aWsdl_url;
	}

	/**
	 * Each call appends to operations_list without clearing it, so a second call lists every
	 * operation twice. Checked failures from SoapUI and XmlBeans are rethrown wrapped in
	 * DriverException.
	 */
	public void analyzeWsdl() throws DriverException {

		// Create new SoapUI project
		WsdlProject wsdlProject;
		try {
			wsdlProject = new WsdlProject();
			Settings settings = wsdlProject.getSettings();
			// Applies the configured timeout as SoapUI's HTTP socket timeout for this project.
			settings.setLong(HttpSettings.SOCKET_TIMEOUT, config.getTimeout());

			// Gets WSDL interface
			WsdlInterface iface = wsdlProject.importWsdl(getWsdl_url(), false)[0];
			WsdlLoader loader = iface.createWsdlLoader();

			// Gets all schemas
			Map<String, XmlObject> map = SchemaUtils.getSchemas(getWsdl_url(),
					loader);

			// Iterates thru Schema order to create the first XSObject Set
			List<WsdlElement> all_elements = AnalyzerUtils
					.iterateWsdlSchemas(map);

			// Iterates thru schemas operations to add them to the NEW
			// OPERATIONS list, also associating them with their elements
			for (int i = 0; i < iface.getOperations().size(); i++) {
				WsdlOperation operation = iface.getOperationAt(i);
				WsdlRequest request = operation.addNewRequest("request");
				// createRequest(true) builds a sample request body, and its tags are what
				// checkIfPresent matches elements against.
				request.setRequestContent(operation.createRequest(true));

				// Associates Elements with all operations and defines
				// corresponding ArrayList to .add to the newOperation
				List<WsdlElement> elements_clone = new LinkedList<WsdlElement>(
						all_elements);
				// checkIfPresent removes entries from the list it is given and adds entries to it,
				// so each operation needs its own copy of all_elements.
				List<WsdlElement> elements_present = AnalyzerUtils
						.checkIfPresent(elements_clone,
								request.getRequestContent());

				WsdOperation newOperation = new WsdOperation(operation,
						operation.getName(), elements_present,
						request.getRequestContent());
				addOperation(newOperation);
			}

		} catch (XmlException e) {
			throw new DriverException(e);
		} catch (IOException e) {
			throw new DriverException(e);
		} catch (SchemaException e) {
			throw new DriverException(e);
		} catch (SoapUIException e) {
			throw new DriverException(e);
		}
	}
}
