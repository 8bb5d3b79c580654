package pt.uc.dei.wsrbench.core.exception;

/**
 * Raised when no random value can be made for the type of a WSDL element.
 */
public class TypeNotSupportedException extends Exception {

	private static final long serialVersionUID = 1L;

	public TypeNotSupportedException(String type) {
		super("Type not supported: " + type);
	}

}
