/*
 * The metadata calls. Each returns its answer in a StringHolder the caller supplies, and each may
 * throw VELLALIAException.
 */
package vellalia.CORBA;

public interface MetadataOperations
{
  void getInterface (org.omg.CORBA.StringHolder queryLang) throws vellalia.CORBA.VELLALIAException;
  void getSubcollectionInfo (org.omg.CORBA.StringHolder subcollections) throws vellalia.CORBA.VELLALIAException;
  void getPropertyInfo (String propertySet, org.omg.CORBA.StringHolder propertyInfo) throws vellalia.CORBA.VELLALIAException;
} // interface MetadataOperations
