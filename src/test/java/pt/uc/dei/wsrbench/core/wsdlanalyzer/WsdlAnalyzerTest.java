/*
 * Tests the WSDL analyzer end to end on WSDL files read from /wsdl/ on the test classpath. One
 * test checks the operations found, the element names kept for each and the generated request
 * text. The other checks that a schema the analyzer rejects comes back as a DriverException whose
 * cause is a SchemaNotSupportedException. The analyze helper runs analyzeWsdl before it reads
 * getOperations_list, so the list is read only after analysis.
 */
package pt.uc.dei.wsrbench.core.wsdlanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import pt.uc.dei.wsrbench.common.configuration.Configuration;
import pt.uc.dei.wsrbench.common.exception.DriverException;
import pt.uc.dei.wsrbench.core.exception.SchemaNotSupportedException;
import pt.uc.dei.wsrbench.core.wsdlanalyzer.utils.WsdOperation;
import pt.uc.dei.wsrbench.core.wsdlanalyzer.utils.WsdlElement;

public class WsdlAnalyzerTest {

	private static List<WsdOperation> analyze(String wsdl)
			throws DriverException {
		// getResource gives null for a file that is not on the classpath, so a misspelt WSDL name
		// fails here with a NullPointerException, not a DriverException.
		WsdlAnalyzer analyzer = new WsdlAnalyzer(WsdlAnalyzerTest.class
				.getResource("/wsdl/" + wsdl).toString(), new Configuration());
		analyzer.analyzeWsdl();
		return analyzer.getOperations_list();
	}

	/**
	 * A set makes the comparisons below ignore the order and any repeats of element names.
	 */
	private static Set<String> names(WsdOperation operation) {
		Set<String> names = new HashSet<String>();
		for (WsdlElement element : operation.getElement_list())
			names.add(element.getElName());
		return names;
	}

	@Test
	public void recordsEachOperationWithTheElementsOfItsRequest()
			throws DriverException {
		List<WsdOperation> operations = analyze("calc.wsdl");
		// The indexes below assume the operations come back in the order calc.wsdl declares them.
		assertEquals(3, operations.size());

		WsdOperation calculate = operations.get(0);
		assertEquals("Calculate", calculate.getOperation_name());
		assertEquals(new HashSet<String>(Arrays.asList("count", "total",
				"ratio", "amount", "exact", "note")), names(calculate));
		assertTrue(calculate.getWsdRequest().contains("<ns:Calculate>"));
		// Every element that was recorded must also appear as an opening tag with the ns prefix in
		// the request text.
		for (String name : names(calculate))
			assertTrue(calculate.getWsdRequest().contains("<ns:" + name + ">"));

		WsdOperation schedule = operations.get(1);
		assertEquals("Schedule", schedule.getOperation_name());
		assertEquals(new HashSet<String>(Arrays.asList("when")),
				names(schedule));
		assertTrue(schedule.getWsdRequest().contains("<ns:when>"));

		// Node holds an optional child Node, which is left out of the request.
		WsdOperation walk = operations.get(2);
		assertEquals("Walk", walk.getOperation_name());
		assertEquals(new HashSet<String>(Arrays.asList("label")), names(walk));
		// The exact text, newlines included, pins the nesting: root holds only label, whose value
		// is "?". A change in the request builder's line breaks breaks this assertion.
		assertTrue(walk.getWsdRequest().contains(
				"<ns:root>\n<ns:label>?</ns:label>\n</ns:root>"));
	}

	@Test
	public void tellsWhyTheSchemaIsRejected() {
		try {
			analyze("undeclared.wsdl");
			// fail throws an AssertionError, which the catch below does not take, so the test
			// fails if no exception is raised.
			fail();
		} catch (DriverException e) {
			assertTrue(e.getCause() instanceof SchemaNotSupportedException);
			// The actual message is given as the assertion text, so a failure shows what was
			// reported.
			assertTrue(e.getMessage(), e.getMessage().contains("Missing"));
		}
	}

}
