package pt.uc.dei.wsrbench.common.exception;

/**
 * <p>
 * ObjectCreationException
 * </p>
 * <p>
 * Exception used to warn that an instance object could not be created
 * </p>
 */

public class ObjectCreationException extends Exception
{

    // ---------------------------------
    // Variables
    // ---------------------------------

    private static final long serialVersionUID = 12452560L;

    // ---------------------------------
    // Methods
    // ---------------------------------

    /**
     * Constructs a new ObjectCreationException from an Exception e
     *
     * @param e
     *            the exception that originates this exception
     */
    public ObjectCreationException(Exception e)
    {
        // getCause returns e unchanged, and the message is the cause's toString, so callers can
        // unwrap the original failure.
        super(e);
    }

}
