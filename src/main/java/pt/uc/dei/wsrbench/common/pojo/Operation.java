/*
 * Holds one operation of a WSDL contract as a serializable record: its database keys, whether it
 * can be tested, its name and the list of its parameters. Wsdl keeps these records in its
 * operation list, and its toString output nests the toString of each one.
 */
package pt.uc.dei.wsrbench.common.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Operation
 * </p>
 *
 * <p>
 * Class that contains data about an operation that is contained in a WSDL
 * backend
 * </p>
 */
public class Operation implements Serializable
{

    // ----------------------------------------------
    // Variables
    // ----------------------------------------------

    private static final long serialVersionUID = 8508920392762855956L;

    // Database-related
    private Long idWsdl;
    private Long idOperation;

    // WSDL-related
    boolean testable;
    private String operationName;

    // Parameters contained in the operation
    private List<Parameter> parameterList = new ArrayList<Parameter>();

    // ----------------------------------------------
    // Methods
    // ----------------------------------------------

    @Override
    public String toString()
    {
        String result = "";
        // Appending parameterList calls the list's own toString, which prints each Parameter in
        // brackets; idWsdl is left out of the output.
        result = result + "(idOperation = " + idOperation + " testable = " + testable + " operationName = "
                + operationName + " parameterList = " + parameterList + ")";

        return result;
    }

    // ----------------------------------------------
    // Getters/setters
    // ----------------------------------------------

    public Long getIdWsdl()
    {
        return idWsdl;
    }

    public void setIdWsdl(Long idWsdl)
    {
        this.idWsdl = idWsdl;
    }

    public Long getIdOperation()
    {
        return idOperation;
    }

    public void setIdOperation(Long idOperation)
    {
        this.idOperation = idOperation;
    }

    public boolean isTestable()
    {
        return testable;
    }

    public void setTestable(boolean testable)
    {
        this.testable = testable;
    }

    public String getOperationName()
    {
        return operationName;
    }

    public void setOperationName(String operationName)
    {
        this.operationName = operationName;
    }

    public List<Parameter> getParameterList()
    {
        // Returns the held list itself, so adding to it changes this operation; it starts as an
        // empty ArrayList and is not null unless a null is set.
        return parameterList;
    }

    public void setParameterList(List<Parameter> parameterList)
    {
        this.parameterList = parameterList;
    }

}
