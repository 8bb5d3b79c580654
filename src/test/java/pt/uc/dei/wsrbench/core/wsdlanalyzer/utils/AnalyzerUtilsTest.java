package pt.uc.dei.wsrbench.core.wsdlanalyzer.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AnalyzerUtilsTest {

	@Test
	public void supportsTheTypesThatGetRandomValues() {
		for (String type : new String[] { "string", "int", "long", "float",
				"double", "Boolean" })
			assertTrue(type, AnalyzerUtils.isTypeSupported(type));
		assertFalse(AnalyzerUtils.isTypeSupported("dateTime"));
	}

}
