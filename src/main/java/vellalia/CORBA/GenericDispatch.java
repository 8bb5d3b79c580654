/*
 * Joins the dispatch operations with the Search, ResultAccess and Metadata interfaces into one
 * type.
 */
package vellalia.CORBA;

public interface GenericDispatch extends vellalia.CORBA.GenericDispatchOperations, vellalia.CORBA.Search, vellalia.CORBA.ResultAccess, vellalia.CORBA.Metadata
{
} // interface GenericDispatch
