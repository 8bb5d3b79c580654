/*
 * The CORBA object type for result access; its operations interface declares no methods.
 */
package vellalia.CORBA;

public interface ResultAccess extends ResultAccessOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ResultAccess
