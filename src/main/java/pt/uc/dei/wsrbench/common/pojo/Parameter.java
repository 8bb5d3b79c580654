package pt.uc.dei.wsrbench.common.pojo;

import java.io.Serializable;

/**
 * <p>
 * Parameter
 * </p>
 *
 * <p>
 * Class that contains data about a parameter of an operation, with the bounds
 * of its random values and an optional value given by the user
 * </p>
 */
public class Parameter implements Serializable
{

    // ----------------------------------------------
    // Variables
    // ----------------------------------------------

    private static final long serialVersionUID = 4182517720335829746L;

    private String parameterName;
    private String parameterType;

    // Bounds of the random values
    private String parameterMin;
    private String parameterMax;

    // Value given by the user, used instead of a random one
    private String userValue;

    // ----------------------------------------------
    // Methods
    // ----------------------------------------------

    @Override
    public String toString()
    {
        String result = "";
        result = result + "(parameterName = " + parameterName + " parameterType = " + parameterType
                + " parameterMin = " + parameterMin + " parameterMax = " + parameterMax + " userValue = " + userValue
                + ")";

        return result;
    }

    // ----------------------------------------------
    // Getters/setters
    // ----------------------------------------------

    public String getParameterName()
    {
        return parameterName;
    }

    public void setParameterName(String parameterName)
    {
        this.parameterName = parameterName;
    }

    public String getParameterType()
    {
        return parameterType;
    }

    public void setParameterType(String parameterType)
    {
        this.parameterType = parameterType;
    }

    public String getParameterMin()
    {
        return parameterMin;
    }

    public void setParameterMin(String parameterMin)
    {
        this.parameterMin = parameterMin;
    }

    public String getParameterMax()
    {
        return parameterMax;
    }

    public void setParameterMax(String parameterMax)
    {
        this.parameterMax = parameterMax;
    }

    public String getUserValue()
    {
        return userValue;
    }

    public void setUserValue(String userValue)
    {
        this.userValue = userValue;
    }

}
