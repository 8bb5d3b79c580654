package pt.uc.dei.wsrbench.common.pojo;

import java.io.Serializable;

/**
 * <p>
 * Fault
 * </p>
 * <p>
 * Class that contains information related to a faulty procedure. This
 * information includes the request and the response data, that might not be
 * complete because a size limit has been exceeded and the test data has been
 * truncated to fit into a String.
 * </p>
 */
public class Fault implements Serializable
{

    // ---------------------------------
    // Variables
    // ---------------------------------

    private static final long serialVersionUID = 6316842982203964307L;

    public final static int MAX_CHARS = 2048;

    // Database-related
    private Long idFault;
    private Long idParameter;

    private String faultName;
    private String request;
    private String response;

    // Statuses
    public final static int UNDEFINED = 0;
    public final static int PROBLEM = 1;
    /**
     * The problem status is a plain int. setProblem does not check that the value is one of these
     * three.
     */
    public final static int NO_PROBLEM = 2;

    // Problem status
    private int problem = UNDEFINED;

    // ---------------------------------
    // Methods
    // ---------------------------------

    @Override
    public String toString()
    {
        String result = "";
        // Request and response are printed in full, up to 4096 characters each, so this output can
        // be long.
        result = result + "(idFault = " + idFault + " name = " + faultName + " request = " + request + " response = "
                + response + ")";
        return result;
    }

    // ---------------------------------
    // Getters/setters
    // ---------------------------------

    /**
     * Gets the <em>T_FAULT</em> database table ID
     *
     * @return the <em>T_FAULT</em> database table ID
     */
    public Long getIdFault()
    {
        return idFault;
    }

    /**
     * Sets the <em>T_FAULT</em> database table ID
     *
     * @param idFault
     *            the <em>T_FAULT</em> database table ID
     */
    public void setIdFault(Long idFault)
    {
        this.idFault = idFault;
    }

    /**
     * Gets the <em>T_PARAMETER</em> database table ID
     *
     * @return the <em>T_PARAMETER</em> database table ID
     */
    public Long getIdParameter()
    {
        return idParameter;
    }

    /**
     * Sets the <em>T_PARAMETER</em> database table ID
     *
     * @param idParameter
     *            the <em>T_PARAMETER</em> database table ID
     */
    public void setIdParameter(Long idParameter)
    {
        this.idParameter = idParameter;
    }

    /**
     * Gets the fault's name
     *
     * @return the fault's name
     */
    public String getFaultName()
    {
        return faultName;
    }

    /**
     * Sets the fault's name
     *
     * @param faultName the fault's name
     */
    public void setFaultName(String faultName)
    {
        this.faultName = faultName;
    }

    /**
     * Gets the request that caused the fault
     *
     * @return the request that caused the fault
     */
    public String getRequest()
    {
        return request;
    }

    /**
     * Sets the request that caused the fault (The length is limited to 4096
     * characters).
     *
     * @param request the request that caused the fault
     */
    public void setRequest(String request)
    {
        // A null request is ignored and the previous value is kept, which is null on a new object.
        // Longer input is cut to its first 4096 characters: a 5000-character request is stored as
        // characters 0 to 4095.
        if (request != null)
        {
            // Bound checking
            int size = Math.min(request.length(), 4096);
            this.request = request.substring(0, size);
        }
    }

    /**
     * Gets the response that was received.
     *
     * @return the response that was received.
     */
    public String getResponse()
    {
        return response;
    }

    /**
     * Sets the response that was received (The length is limited to 4096
     * characters).
     *
     * @param response the response that was received.
     */
    public void setResponse(String response)
    {
        if (response != null)
        {
            int size = Math.min(response.length(), 4096);
            // Same rule as setRequest: null leaves the field unchanged, and at most 4096
            // characters are kept. A 300-character response is stored whole.
            this.response = response.substring(0, size);
        }
    }

    /**
     * Gets the problem status for this operation
     *
     * <b>Allowed values:</b> Fault.UNDEFINED Fault.PROBLEM
     * Fault.NO_PROBLEM
     *
     * @return int the problem status
     */
    public int getProblem()
    {
        return problem;
    }

    /**
     * Sets the problem status for this operation
     *
     * <b>Allowed values:</b> Fault.UNDEFINED Fault.PROBLEM
     * Fault.NO_PROBLEM
     *
     * @param problem
     *            int the problem status
     */
    public void setProblem(int problem)
    {
        this.problem = problem;
    }

}
