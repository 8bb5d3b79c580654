package pt.uc.dei.wsrbench.common.exception;

/**
 * <p>
 * DriverException
 * </p>
 * <p>
 * Exception used to warn that test execution of the WSDL backend has not
 * started. This exception is used by the caller to trigger an termination of the
 * test process.
 * </p>
 */
public class DriverException extends Exception
{

    // ---------------------------------
    // Variables
    // ---------------------------------

    private static final long serialVersionUID = 1L;

    // ---------------------------------
    // Methods
    // ---------------------------------

    /**
     * Constructs a new DriverException from an Exception e
     *
     * @param e
     *            the exception that originates this exception
     */
    public DriverException(Exception e)
    {
        // The message is taken from the cause's toString, so it shows the cause's class and text.
        // A null cause leaves the message null.
        super(e);
    }

}
