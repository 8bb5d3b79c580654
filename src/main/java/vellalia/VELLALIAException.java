package vellalia;

/**
 * Raised when a VELLALIA operation fails; the cause tells why.
 */
public class VELLALIAException extends Exception {

    private static final long serialVersionUID = 1L;

    public VELLALIAException(Exception cause) {
	super(cause);
    }
}
