package pt.uc.dei.wsrbench.common.driver.abstraction;

import pt.uc.dei.wsrbench.common.configuration.Configuration;
import pt.uc.dei.wsrbench.common.exception.DriverException;
import pt.uc.dei.wsrbench.common.pojo.Wsdl;

/**
 *
 * <p>
 * AbstractSynchHandler
 * </p>
 *
 * <p>
 * Abstract class signature that handles and starts the WSDL test synchronously
 * </p>
 */
public abstract class AbstractSynchHandler
{

    // ---------------------------------------------
    // Methods
    // ---------------------------------------------

    /**
     * Starts WSDL test
     *
     * @param config
     *            {@link Configuration} the test execution configuration data
     * @param wsdl
     *            {@link Wsdl} contract to test
     * @return {@link Wsdl} the WSDL pojo with the test execution status
     * @throws DriverException
     *             if the test execution has not started.
     */
    public abstract Wsdl submitWsdl(Configuration config, Wsdl wsdl) throws DriverException;

}
