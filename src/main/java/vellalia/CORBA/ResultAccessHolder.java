/*
 * Carries a ResultAccess reference in a public field so it can be passed as an out or inout
 * argument, delegating stream and type work to ResultAccessHelper.
 */
package vellalia.CORBA;

public final class ResultAccessHolder implements org.omg.CORBA.portable.Streamable
{
  public vellalia.CORBA.ResultAccess value = null;

  public ResultAccessHolder ()
  {
  }

  public ResultAccessHolder (vellalia.CORBA.ResultAccess initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ResultAccessHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ResultAccessHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ResultAccessHelper.type ();
  }

}
