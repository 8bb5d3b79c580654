/*
 * Builds argument strings for a web service call and increments numeric strings. generateRandom
 * walks an operation's schema elements and its Parameter list together by index. It picks a
 * generator from the lowercased type name and returns one string per element, using the
 * parameter's user value in place of the random one when it is set. The bounds come from the
 * parameter's min and max strings, which AnalyzerUtils.enterRange fills in.
 */
package pt.uc.dei.wsrbench.core.testgenerator.utils;

import com.sun.xml.xsom.XSType;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import kdw.common.math.RandomUtils;

import org.apache.commons.lang.RandomStringUtils;

import pt.uc.dei.wsrbench.common.exception.DriverException;
import pt.uc.dei.wsrbench.common.pojo.Operation;
import pt.uc.dei.wsrbench.common.pojo.Parameter;
import pt.uc.dei.wsrbench.core.exception.TypeNotSupportedException;
import pt.uc.dei.wsrbench.core.wsdlanalyzer.utils.WsdOperation;
import pt.uc.dei.wsrbench.core.wsdlanalyzer.utils.WsdlElement;

public class InputUtils {

	/**
	 * Returns the text between the last "xmlns:" and the "=" after it in the request. For
	 * `<e xmlns:ns1="urn:a">` this gives "ns1", and null when the request declares no prefix.
	 */
	public static String getNameSpace(String request) {
		String xmlns = "xmlns:";
		int start = request.lastIndexOf(xmlns);
		if (start == -1)
			return null;

		return request.substring(start + xmlns.length(),
				request.indexOf("=", start));
	}

	/**
	 * Element i is paired with parameter i, so the parameter list must be at least as long as the
	 * element list, or the call throws IndexOutOfBoundsException. A type name that contains none
	 * of the six keywords throws a DriverException and no partial list is returned.
	 */
	public static List<String> generateRandom(WsdOperation operation,
			Operation oper) throws DriverException {

		List<WsdlElement> elements = operation.getElement_list();
		List<Parameter> params = oper.getParameterList();
		List<String> output = new LinkedList<String>();

		int param_index = 0;

		for (WsdlElement element : elements) {
			XSType type = element.getElType();
			String types = type.toString().toLowerCase();
			Parameter param = params.get(param_index);
			// The type tests match substrings and run in a fixed order, so the first keyword found
			// decides the branch.
			if (types.contains("string")) {

				// When max parses lower than min, the two values are swapped on the caller's
				// Parameter itself: min 50 and max 10 become min 10 and max 50. Each numeric
				// branch does the same swap, and bounds that are not numbers throw
				// NumberFormatException.
				if (Integer.parseInt(param.getParameterMax()) < Integer
						.parseInt(param.getParameterMin())) {
					String aux = param.getParameterMax();
					param.setParameterMax(param.getParameterMin());
					param.setParameterMin(aux);
				}

				Integer min = Integer.parseInt(param.getParameterMin());
				Integer max = Integer.parseInt(param.getParameterMax());

				// For strings the bounds give the length: with enterRange's 10 and 1000,
				// RandomUtils picks a length in that range. The random value is computed even when
				// a user value is set.
				String aux = RandomStringUtils.randomAlphabetic(RandomUtils
						.getInteger(min, max));

				if (param.getUserValue() != null) {
					output.add(param.getUserValue());
				} else {
					output.add(aux);
				}

			} else if (types.contains("int")) {
				if (Integer.parseInt(param.getParameterMax()) < Integer
						.parseInt(param.getParameterMin())) {
					String aux = param.getParameterMax();
					param.setParameterMax(param.getParameterMin());
					param.setParameterMin(aux);
				}

				Integer min = Integer.parseInt(param.getParameterMin());
				Integer max = Integer.parseInt(param.getParameterMax());
				Integer aux = RandomUtils.getInteger(min, max);
				if (param.getUserValue() != null) {
					output.add(param.getUserValue());
				} else {
					output.add(aux.toString());
				}


			} else if (types.contains("float")) {
				if (Float.parseFloat(param.getParameterMax()) < Float
						.parseFloat(param.getParameterMin())) {
					String aux = param.getParameterMax();
					param.setParameterMax(param.getParameterMin());
					param.setParameterMin(aux);
				}

				Float min = Float.parseFloat(param.getParameterMin());
				Float max = Float.parseFloat(param.getParameterMax());
				Float aux = RandomUtils.getFloat(min, max);
				if (param.getUserValue() != null) {
					output.add(param.getUserValue());
				} else {
					output.add(aux.toString());
				}


			} else if (types.contains("double")) {
				if (Double.parseDouble(param.getParameterMax()) < Double
						.parseDouble(param.getParameterMin())) {
					String aux = param.getParameterMax();
					param.setParameterMax(param.getParameterMin());
					param.setParameterMin(aux);
				}

				Double min = Double.parseDouble(param.getParameterMin());
				Double max = Double.parseDouble(param.getParameterMax());
				Double aux = RandomUtils.getDouble(min, max);
				if (param.getUserValue() != null) {
					output.add(param.getUserValue());
				} else {
					output.add(aux.toString());
				}


			} else if (types.contains("long")) {
				if (Long.parseLong(param.getParameterMax()) < Long
						.parseLong(param.getParameterMin())) {
					String aux = param.getParameterMax();
					param.setParameterMax(param.getParameterMin());
					param.setParameterMin(aux);
				}

				Long min = Long.parseLong(param.getParameterMin());
				Long max = Long.parseLong(param.getParameterMax());
				Long aux = RandomUtils.getLong(min, max);
				if (param.getUserValue() != null) {
					output.add(param.getUserValue());
				} else {
					output.add(aux.toString());
				}


			} else if (types.contains("boolean")) {
				Boolean aux;
				// When the bounds differ ignoring case, the result is a random boolean;
				// enterRange's "10" and "4" take this path. When they are equal, max is parsed, so
				// "true" gives true and any other value gives false.
				if (param.getParameterMax().compareToIgnoreCase(
						param.getParameterMin()) != 0) {
					aux = new Random().nextBoolean();
				} else {
					aux = Boolean.parseBoolean(param.getParameterMax());
				}
				
				if (param.getUserValue() != null) {
					output.add(param.getUserValue());
				} else {
					output.add(aux.toString());
				}

			} else {
				throw new DriverException(new TypeNotSupportedException(
						type.toString()));
			}

			param_index++;

		}
		return output;
	}

	/**
	 * 
	 * @param input
	 *            string
	 * @return + 1 to the last position
	 */
	public static String addOneToString(String input) {
		// The last character must be a digit below 9, which is replaced by its successor ("128"
		// gives "129"). A 9 makes the method recurse on the prefix and then pad with "0" back to
		// the original length ("129" gives "13", then "130"). Input made only of 9s recurses down
		// to "", where substring(-1, 0) throws.
		String output = "";
		Integer string_size = input.length();
		String c = input.substring(string_size - 1, string_size);
		Integer value = Integer.parseInt(c);
		if (value != 9) {
			Integer new_value = value + 1;
			output = input.substring(0, string_size - 1).concat(
					new_value.toString());
			return output;
		} else {
			output = output.concat(addOneToString(input.substring(0,
					string_size - 1)));
			while (output.length() < string_size)
				output = output.concat("0");
			return output;
		}
	}

}
