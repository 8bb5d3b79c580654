package pt.uc.dei.wsrbench.core.wsdlanalyzer.utils;

import java.io.PrintStream;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * Error handler for the schema parser: prints each warning and error and keeps
 * its message. It never throws, so the parser goes on and reports a null
 * result when there were errors.
 */
public class ErrorReporter implements ErrorHandler {

	private PrintStream out;
	private List<String> errors = new LinkedList<String>();

	public ErrorReporter(PrintStream out) {
		this.out = out;
	}

	public void warning(SAXParseException e) {
		report("Warning", e);
	}

	public void error(SAXParseException e) {
		report("Error", e);
	}

	public void fatalError(SAXParseException e) {
		report("Fatal error", e);
	}

	private void report(String kind, SAXParseException e) {
		String message = kind + " at line " + e.getLineNumber() + ": "
				+ e.getMessage();
		out.println(message);
		errors.add(message);
	}

	public List<String> getErrors() {
		return errors;
	}

}
