/*
 * The CORBA object type that offers the search operations.
 */
package vellalia.CORBA;

public interface Search extends SearchOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface Search
