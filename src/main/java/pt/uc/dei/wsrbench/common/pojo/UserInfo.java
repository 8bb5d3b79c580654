package pt.uc.dei.wsrbench.common.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * UserInfo
 * </p>
 * <p>
 * Contains the user information, namely the list of submitted WSDL contracts
 * </p>
 *
 */

public class UserInfo
{

    List<Wsdl> wsdlList = new ArrayList<Wsdl>();

    // ---------------------------------------------
    // Getters/setters
    // ---------------------------------------------

    public List<Wsdl> getWsdlList()
    {
        // Returns the live list, which starts empty. Changes made through it alter this object
        // directly.
        return wsdlList;
    }

    public void setWsdlList(List<Wsdl> wsdlList)
    {
        this.wsdlList = wsdlList;
    }

}
