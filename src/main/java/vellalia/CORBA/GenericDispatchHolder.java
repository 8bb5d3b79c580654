/*
 * Wraps a GenericDispatch reference in a public mutable field so it can travel as an out or inout
 * argument; _read, _write and _type all delegate to GenericDispatchHelper.
 */
package vellalia.CORBA;

public final class GenericDispatchHolder implements org.omg.CORBA.portable.Streamable
{
  public vellalia.CORBA.GenericDispatch value = null;

  public GenericDispatchHolder ()
  {
  }

  public GenericDispatchHolder (vellalia.CORBA.GenericDispatch initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = GenericDispatchHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    GenericDispatchHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return GenericDispatchHelper.type ();
  }

}
