/*
 * Carries one submitted Web service through a test run: its database keys, URL, description,
 * submission date, a status string, provider and monitoring details, and its operations.
 * AbstractSynchHandler.submitWsdl returns it with the test status filled in, and
 * ICaller.doCallBack receives it when a run ends or fails, so the status field is what callers
 * read to learn progress. Its toString nests the toString of every Operation held.
 */
package pt.uc.dei.wsrbench.common.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * Wsdl
 * </p>
 *
 * <p>
 * Class that contains very important data that describe the Web services under
 * test
 * </p>
 */
public class Wsdl implements Serializable
{

    // ---------------------------------------------
    // Variables
    // ---------------------------------------------

    private static final long serialVersionUID = 2534283477763550886L;

    // Statuses
    public final static String FINISHED = "Finished";
    public final static String ON_GOING = "Ongoing";
    public final static String NOT_STARTED = "Not started";
    /**
     * Unlike the other statuses, this one is a full message rather than a short label.
     */
    public final static String ERROR = "A fatal problem has ocurred during test execution";

    // Database-related
    private Long idUser;
    private Long idWsdl;

    // WSDL-related
    private String url;
    private String description;
    private Date date;
    /**
     * New objects start as NOT_STARTED; setStatus stores any string, so the four constants are
     * kept only by the callers that set them.
     */
    private String status = NOT_STARTED;

    // Service provider and monitoring information
    private String country;
    private String provider;
    private Date monitoredSince;
    private String server;

    private String stack;

    private Double availability;

    public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public Date getMonitoredSince() {
		return monitoredSince;
	}

	public void setMonitoredSince(Date monitoredSince) {
		this.monitoredSince = monitoredSince;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getStack() {
		return stack;
	}

	public void setStack(String stack) {
		this.stack = stack;
	}

	public Double getAvailability() {
		return availability;
	}

	public void setAvailability(Double availability) {
		this.availability = availability;
	}

	// Operations/parameters
    List<Operation> operationList = new ArrayList<Operation>();

    // ---------------------------------------------
    // Methods
    // ---------------------------------------------

    @Override
    public String toString()
    {
        String result = "";
        // This assignment replaces the empty string, and the next two lines append to it; a null
        // field prints as "null".
        result = "(idUser = " + idUser + " idWsdl = " + idWsdl + " url = " + url + " description = " + description
                + " date = " + date + " status = " + status;
        result += " country = " + country + " provider = "
        		+ provider + " monitoredSince = " + monitoredSince + " server = " +
        		server + " stack = " + stack + " availability = " + availability;
        // Only this line adds the closing bracket, so any new field appended must come before it.
        result += " operationList = " + operationList + ")";

        return result;
    }

    // ---------------------------------------------
    // Getters/setters
    // ---------------------------------------------

    public Long getIdUser()
    {
        return idUser;
    }

    public void setIdUser(Long idUser)
    {
        this.idUser = idUser;
    }

    public Long getIdWsdl()
    {
        return idWsdl;
    }

    public void setIdWsdl(Long idWsdl)
    {
        this.idWsdl = idWsdl;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        // A null description is ignored and leaves the earlier value in place.
        if (description != null)
        {
            // Bound checking
            int size = Math.min(description.length(), 2048);
            // Keeps at most 2048 characters: a 3000-character text gives Math.min(3000, 2048) =
            // 2048 and is cut to its first 2048, while a 40-character text is kept whole.
            this.description = description.substring(0, size);
        }
    }

    public Date getDate()
    {
        return date;
    }

    public void setDate(Date date)
    {
        this.date = date;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public List<Operation> getOperationList()
    {
        // Returns the held list itself, not a copy.
        return operationList;
    }

    public void setOperationList(List<Operation> operationList)
    {
        this.operationList = operationList;
    }

}
