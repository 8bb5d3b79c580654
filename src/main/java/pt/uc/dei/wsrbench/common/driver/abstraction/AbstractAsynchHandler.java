package pt.uc.dei.wsrbench.common.driver.abstraction;

import pt.uc.dei.wsrbench.common.configuration.Configuration;
import pt.uc.dei.wsrbench.common.interaction.ICaller;
import pt.uc.dei.wsrbench.common.pojo.Wsdl;

/**
 * <p>
 * AbstractAsynchHandler
 * </p>
 *
 * <p>
 * Abstract class that extends the Thread built-in class. Its protected methods
 * can be implemented by desired classes in order to start an asynchronous test
 * of a WSDL contract.
 * </p>
 */
public abstract class AbstractAsynchHandler extends Thread
{

    // ---------------------------------------------
    // Variables
    // ---------------------------------------------

    // Work-related
    protected ICaller caller;
    protected Wsdl wsdl;

    // Configuration related
    protected Configuration config;

    // ---------------------------------------------
    // Getters/setters
    // ---------------------------------------------

    /**
     * Gets the configuration
     *
     * @return {@link Configuration} the configuration
     */
    public Configuration getConfig()
    {
        return config;
    }

    /**
     * Sets the configuration
     *
     * @param config
     *            the configuration {@link Configuration}
     */
    public void setConfig(Configuration config)
    {
        // Set all fields before start(). Writes made before Thread.start are visible to the new
        // thread; later writes have no such guarantee, because the fields are not volatile.
        this.config = config;
    }

    /**
     * Gets the callback interface that enables querying the test execution
     * status
     *
     * @return {@link ICaller} the callback interface that enables querying the
     *         test execution status
     */
    public ICaller getCaller()
    {
        return caller;
    }

    /**
     * Sets the callback interface that enables querying the test execution
     * status
     *
     * @param caller
     *            {@link ICaller} the callback interface that enables querying
     *            the test execution status
     */
    public void setCaller(ICaller caller)
    {
        this.caller = caller;
    }

    /**
     * Gets the WSDL {@link Wsdl} to test
     *
     * @return {@link Wsdl} the WSDL {@link Wsdl} to test
     */
    public Wsdl getWsdl()
    {
        return wsdl;
    }

    /**
     * Sets the WSDL {@link Wsdl} to test
     *
     * @param wsdl
     *            the WSDL {@link Wsdl} to test
     */
    public void setWsdl(Wsdl wsdl)
    {
        this.wsdl = wsdl;
    }

    /**
     * Constructor
     */
    public AbstractAsynchHandler()
    {
    }

    /**
     * Constructor
     *
     * @param caller
     *            {@link ICaller} callback interface
     * @param wsdl
     *            {@link Wsdl} contract to test
     * @param config
     *            {@link Configuration} the test execution configuration data
     */
    public AbstractAsynchHandler(ICaller caller, Wsdl wsdl, Configuration config)
    {
        // The no-argument constructor leaves caller, wsdl and config null until their setters are
        // called.
        this.caller = caller;
        this.wsdl = wsdl;
        this.config = config;
    }

    // ---------------------------------------------
    // Methods
    // ---------------------------------------------

    /**
     * Starts testing of a WSDL contract
     *
     * @return true if test execution was successfully started, false otherwise
     */
    protected abstract boolean startWsdlTest();

    /**
     * Runs this operation
     */
    @Override
    public void run()
    {
        // The result of startWsdlTest is discarded. Any failure to start is only visible through
        // what the subclass itself does, such as calling back through ICaller.
        startWsdlTest();
    }

}
