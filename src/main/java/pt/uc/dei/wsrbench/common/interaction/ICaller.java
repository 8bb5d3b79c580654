package pt.uc.dei.wsrbench.common.interaction;

import pt.uc.dei.wsrbench.common.pojo.Wsdl;

/**
 * <p>
 * ICaller
 * </p>
 *
 * <p>
 * Interface that defines the callback operation for the test execution
 * procedure
 * </p>
 */
public interface ICaller
{

    // ----------------------------------------
    // Methods
    // ----------------------------------------

    /**
     * Callback that is invoked when a WSDL test execution has terminated or
     * whenever an unrecoverable error has occurred
     *
     * @param wsdl
     *            {@link Wsdl} the contract being tested
     */
    public void doCallBack(Wsdl wsdl);

}
