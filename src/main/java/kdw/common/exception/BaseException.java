package kdw.common.exception;

import java.util.HashMap;

/**
 *
 * Superclass for exceptions carrying a defined error code, each with a
 * registered message.
 *
 */
public abstract class BaseException extends Exception {

    public static final int ERR_NOT_SET = 0;

    private static HashMap messages = new HashMap();

    private int errorCode = ERR_NOT_SET;

    static {
        addMessage(ERR_NOT_SET, "internal error");
    }

    /**
     * Constructor
     *
     * @param str
     *            exception context string
     * @param exc
     *            exception object
     * @param code
     *            error code
     */
    public BaseException(String str, Throwable exc, int code) {
        super(str, exc);
        setErrorCode(code);
    }

    /**
     * Returns error identifier
     *
     * @return int error identifier
     */
    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Sets exception error code
     *
     * @param errorCode
     *            sets error code for this exception
     */
    public void setErrorCode(int errorCode) {
        if (messages.get(new Integer(errorCode)) == null) {
            throw new IllegalArgumentException(
                    "invalid error code for this class " + errorCode);
        }
        this.errorCode = errorCode;
    }

    /**
     * Return a string describing this object.
     *
     */
    @Override
    public String getMessage() {
        String message = super.getMessage();
        String prefix = (String) messages.get(new Integer(this.errorCode));
        return (prefix != null ? prefix : "") + " "
                + (message != null ? message : "");
    }

    /**
     * Add new message string for another error id.
     *
     * @param error
     *            a <code>int</code> value
     * @param str
     *            a <code>String</code> value
     */
    protected static void addMessage(int error, String str) {
        messages.put(new Integer(error), str);
    }

}
