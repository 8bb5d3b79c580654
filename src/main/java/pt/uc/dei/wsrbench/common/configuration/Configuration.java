package pt.uc.dei.wsrbench.common.configuration;

/**
 * <p>
 * Configuration
 * </p>
 * <p>
 * Configuration of the test execution. This includes information such as number
 * of plain and faulty requests.
 * </p>
 * <p>
 * The minimum and maximum constants are used by the different presentation
 * layers to set limits into their specific requirements.
 * </p>
 */
public class Configuration
{

    // ------------------------------------------
    // Constants
    // ------------------------------------------

    // Minimum and maximum
    public final static int MIN_PLAIN_REQUEST_COUNT = 1;
    public final static int MIN_FAULTY_REQUEST_COUNT = 1;
    /**
     * Both counts range from 1 to 10 inclusive. The setters below store any value as given, so the
     * presentation layers must apply these limits before calling them.
     */
    public final static int MAX_PLAIN_REQUEST_COUNT = 10;
    public final static int MAX_FAULTY_REQUEST_COUNT = 10;

    // Default values
    public final static int DEFAULT_PLAIN_REQUEST_COUNT = 1;
    public final static int DEFAULT_FAULTY_REQUEST_COUNT = 1;

    // WSDL list
    public final static int DEFAULT_WSDL_LIST_MAX_SIZE = 10;
    public final static int MIN_WSDL_LIST_SIZE = 1;
    /**
     * A WSDL list size should fall between MIN_WSDL_LIST_SIZE and this value, that is 1 to 50. The
     * default of 10 lies inside that range.
     */
    public final static int MAX_WSDL_LIST = 50;

    // Timeout value
    public final static long MINIMUM_TIMEOUT = 1;
    /**
     * Only a lower bound of 1 is defined for the timeout; no maximum constant exists.
     */
    public final static long DEFAULT_TIMEOUT = 10000;

    // ------------------------------------------
    // Variables
    // ------------------------------------------

    // General
    private Integer plainRequestCount = MIN_PLAIN_REQUEST_COUNT;
    /**
     * Both counts start at their minimum rather than their default. The two are equal (1) today,
     * so changing either constant changes the starting value differently.
     */
    private Integer faultyRequestCount = MIN_FAULTY_REQUEST_COUNT;

    // Timeout
    private Long timeout = DEFAULT_TIMEOUT;

    // WSDL list
    private Integer wsdlListMaxSize = DEFAULT_WSDL_LIST_MAX_SIZE;

    // E-mail
    private Boolean activeEmail = true;

    // ------------------------------------------
    // Methods
    // ------------------------------------------

    /**
     * Displays internal data in a human readable fashion. Does not include
     * timeout data.
     */
    @Override
    public String toString()
    {
        String result = "";
        // Only the two request counts are printed. The timeout, list size and e-mail flag are left
        // out.
        result = result + "(plainRequestCount = " + plainRequestCount + ", faultyRequestCount = " + faultyRequestCount
                + ")";
        return result;
    }

    // ------------------------------------------
    // Getters/setters
    // ------------------------------------------

    /**
     * Get the number of plain requests to be sent to the WSDL.
     *
     * @return the number of plain requests to be sent to the WSDL.
     */
    public Integer getPlainRequestCount()
    {
        return plainRequestCount;
    }

    /**
     * Sets the number of plain requests to be sent to the WSDL.
     *
     * @param plainRequestCount
     *            the number of plain requests to be sent to the WSDL.
     */
    public void setPlainRequestCount(Integer plainRequestCount)
    {
        // Fields are boxed and may hold null. A caller that unboxes a getter's result would then
        // get a NullPointerException.
        this.plainRequestCount = plainRequestCount;
    }

    /**
     * Gets the number of faulty requests to be sent to the WSDL.
     *
     * @return the number of faulty requests to be sent to the WSDL.
     */
    public Integer getFaultyRequestCount()
    {
        return faultyRequestCount;
    }

    /**
     * Sets the number of faulty requests to be sent to the WSDL.
     *
     * @param faultyRequestCount
     *            the number of faulty requests to be sent to the WSDL.
     */
    public void setFaultyRequestCount(Integer faultyRequestCount)
    {
        this.faultyRequestCount = faultyRequestCount;
    }

    /**
     * Gets the timeout value to limit test execution.
     *
     * @return the timeout value to limit test execution.
     */
    public Long getTimeout()
    {
        return timeout;
    }

    /**
     * Sets the timeout value to limit test execution.
     *
     * @param timeout
     *            the timeout value to limit test execution.
     */
    public void setTimeout(Long timeout)
    {
        this.timeout = timeout;
    }

    /**
     * Gets the maximum size of permited WSDL simultaneous submission.
     *
     * @return the maximum size of permited WSDL simultaneous submission.
     */
    public Integer getWsdlListMaxSize()
    {
        return wsdlListMaxSize;
    }

    /**
     * Sets the maximum size of permited WSDL simultaneous submission.
     *
     * @param wsdlListMaxSize
     *            the maximum size of permited WSDL simultaneous submission.
     */
    public void setWsdlListMaxSize(Integer wsdlListMaxSize)
    {
        this.wsdlListMaxSize = wsdlListMaxSize;
    }

    /**
     * Gets the flag that enables (if true) or disables (if false) e-mail
     * sending.
     *
     * @return the flag that enables (if true) or disables (if false) e-mail
     *         sending.
     */
    public Boolean getActiveEmail()
    {
        return activeEmail;
    }

    /**
     * Sets the flag that enables (if true) or disables (if false) e-mail
     * sending.
     *
     * @param activeEmail
     *            the flag that enables (if true) or disables (if false) e-mail
     *            sending.
     */
    public void setActiveEmail(Boolean activeEmail)
    {
        this.activeEmail = activeEmail;
    }

}
