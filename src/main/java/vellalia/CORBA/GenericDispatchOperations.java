/*
 * Joins the search, result access and metadata operations into one interface.
 */
package vellalia.CORBA;

public interface GenericDispatchOperations extends vellalia.CORBA.SearchOperations, vellalia.CORBA.ResultAccessOperations, vellalia.CORBA.MetadataOperations
{
} // interface GenericDispatchOperations
