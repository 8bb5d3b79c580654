/*
 * Tests random input generation for operations read from a WSDL file. analyze runs once and keeps
 * the first two operations of calc.wsdl. parametersOf turns an operation's elements into
 * Parameters with bounds from AnalyzerUtils.enterRange, and generateRandom must return one value
 * per parameter in that order. The remaining tests cover a user value, reversed bounds, an
 * unsupported type and two string helpers.
 */
package pt.uc.dei.wsrbench.core.testgenerator.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import pt.uc.dei.wsrbench.common.configuration.Configuration;
import pt.uc.dei.wsrbench.common.exception.DriverException;
import pt.uc.dei.wsrbench.common.pojo.Operation;
import pt.uc.dei.wsrbench.common.pojo.Parameter;
import pt.uc.dei.wsrbench.core.exception.TypeNotSupportedException;
import pt.uc.dei.wsrbench.core.wsdlanalyzer.WsdlAnalyzer;
import pt.uc.dei.wsrbench.core.wsdlanalyzer.utils.AnalyzerUtils;
import pt.uc.dei.wsrbench.core.wsdlanalyzer.utils.WsdOperation;
import pt.uc.dei.wsrbench.core.wsdlanalyzer.utils.WsdlElement;

public class InputUtilsTest {

	private static WsdOperation calculate;
	private static WsdOperation schedule;

	@BeforeClass
	public static void analyze() throws DriverException {
		WsdlAnalyzer analyzer = new WsdlAnalyzer(InputUtilsTest.class
				.getResource("/wsdl/calc.wsdl").toString(), new Configuration());
		analyzer.analyzeWsdl();
		// Index 0 holds an operation whose types generateRandom supports; index 1 holds one with a
		// type it rejects.
		calculate = analyzer.getOperations_list().get(0);
		schedule = analyzer.getOperations_list().get(1);
	}

	/** One Parameter per element, with the bounds of enterRange. */
	private static Operation parametersOf(WsdOperation operation) {
		Operation oper = new Operation();
		for (WsdlElement element : operation.getElement_list()) {
			Parameter param = new Parameter();
			param.setParameterName(element.getElName());
			param.setParameterType(element.getElType().getName());
			// The Parameter returned by enterRange, carrying the min and max for its type, is what
			// gets added, in element order.
			oper.getParameterList().add(AnalyzerUtils.enterRange(param));
		}
		return oper;
	}

	private static Parameter parameter(Operation oper, String name) {
		for (Parameter param : oper.getParameterList())
			if (param.getParameterName().equals(name))
				return param;
		// A missing name fails the test with that name as the message.
		throw new AssertionError(name);
	}

	@Test
	public void givesEachElementAValueWithinItsBounds() throws DriverException {
		Operation oper = parametersOf(calculate);
		List<String> values = InputUtils.generateRandom(calculate, oper);
		// calculate declares six elements, so six values come back.
		assertEquals(6, values.size());
		for (int i = 0; i < values.size(); i++) {
			Parameter param = oper.getParameterList().get(i);
			String value = values.get(i);
			String type = param.getParameterType();
			if (type.equals("boolean")) {
				assertTrue(value, value.equals("true") || value.equals("false"));
			} else {
				// For strings the bounds limit length, so the length is compared; other values go
				// through BigDecimal so that wide ranges and decimals compare exactly.
				BigDecimal number = new BigDecimal(type.equals("string") ? Integer
						.toString(value.length()) : value);
				assertTrue(type + " " + value, number.compareTo(new BigDecimal(
						param.getParameterMin())) >= 0
						&& number.compareTo(new BigDecimal(param
								.getParameterMax())) <= 0);
			}
		}
		// Floats and doubles are drawn on both sides of zero.
		int ratio = oper.getParameterList().indexOf(parameter(oper, "ratio"));
		int amount = oper.getParameterList().indexOf(parameter(oper, "amount"));
		int negativeRatios = 0;
		int negativeAmounts = 0;
		// One hundred draws, and the check fails if every draw for either parameter lands on the
		// same side of zero.
		for (int draw = 0; draw < 100; draw++) {
			values = InputUtils.generateRandom(calculate, oper);
			if (Float.parseFloat(values.get(ratio)) < 0)
				negativeRatios++;
			if (Double.parseDouble(values.get(amount)) < 0)
				negativeAmounts++;
		}
		assertTrue(negativeRatios + " of 100", negativeRatios > 0
				&& negativeRatios < 100);
		assertTrue(negativeAmounts + " of 100", negativeAmounts > 0
				&& negativeAmounts < 100);
	}

	@Test
	public void takesTheUserValueAndReversedBounds() throws DriverException {
		Operation oper = parametersOf(calculate);
		// A user value is returned as given instead of a random one.
		parameter(oper, "note").setUserValue("given");
		// Min 7 and max 3 are swapped on purpose, and the value must still fall between 3 and 7.
		parameter(oper, "count").setParameterMin("7");
		parameter(oper, "count").setParameterMax("3");
		List<String> values = InputUtils.generateRandom(calculate, oper);
		assertEquals("given",
				values.get(oper.getParameterList().indexOf(parameter(oper, "note"))));
		int count = Integer.parseInt(values.get(oper.getParameterList()
				.indexOf(parameter(oper, "count"))));
		assertTrue(Integer.toString(count), count >= 3 && count <= 7);
	}

	@Test
	public void rejectsAnUnsupportedType() {
		try {
			InputUtils.generateRandom(schedule, parametersOf(schedule));
			fail();
		} catch (DriverException e) {
			// The TypeNotSupportedException arrives as the cause of a DriverException.
			assertTrue(e.getCause() instanceof TypeNotSupportedException);
		}
	}

	@Test
	public void addsOneToTheNumberAtTheEnd() {
		// The trailing number is incremented with carry, so 19 becomes 20.
		assertEquals("a20", InputUtils.addOneToString("a19"));
	}

	@Test
	public void readsTheLastDeclaredPrefix() {
		// With several xmlns prefixes, the last one declared is returned.
		assertEquals("ns1", InputUtils.getNameSpace(
				"<e xmlns:soapenv=\"urn:s\" xmlns:ns1=\"urn:a\"><b/></e>"));
		// The attribute c in the body is not mistaken for a prefix.
		assertEquals("ns1", InputUtils.getNameSpace(
				"<e xmlns:ns1=\"urn:a\"><b c=\"d\"/></e>"));
		// With no declaration the result is null.
		assertNull(InputUtils.getNameSpace("<e><b/></e>"));
	}

}
