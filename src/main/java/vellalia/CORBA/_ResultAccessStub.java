/*
 * Client-side proxy for the remote ResultAccess object: it declares no operations and only reports
 * its one repository id, returned as a copy of the shared array.
 */
package vellalia.CORBA;

public class _ResultAccessStub extends org.omg.CORBA.portable.ObjectImpl implements vellalia.CORBA.ResultAccess
{

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:ResultAccess:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _ResultAccessStub
