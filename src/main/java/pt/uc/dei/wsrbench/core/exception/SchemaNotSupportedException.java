package pt.uc.dei.wsrbench.core.exception;

import java.util.List;

/**
 * Raised when a WSDL schema could not be parsed into a schema set. Its message
 * is the parser's messages, once they are set.
 */
public class SchemaNotSupportedException extends Exception {

	private static final long serialVersionUID = 1L;

	private List<String> messages;

	public void setMessages(List<String> messages) {
		this.messages = messages;
	}

	@Override
	public String getMessage() {
		if (messages == null)
			return super.getMessage();
		return "Schema not supported: " + String.join("; ", messages);
	}

}
