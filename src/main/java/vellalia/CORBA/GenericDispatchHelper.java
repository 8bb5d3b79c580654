/*
 * Moves GenericDispatch references between CORBA streams, Any values and typed Java references.
 * write sends the reference as a plain object, and read reads one back with _GenericDispatchStub
 * as the stub class and then passes it through narrow. insert and extract are built on write and
 * read, and use a TypeCode that is created once and then cached.
 */
package vellalia.CORBA;

abstract public class GenericDispatchHelper
{
  private static String  _id = "IDL:GenericDispatch:1.0";

  public static void insert (org.omg.CORBA.Any a, vellalia.CORBA.GenericDispatch that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static vellalia.CORBA.GenericDispatch extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Synchronized, so concurrent first calls build the TypeCode only once; later calls return the
   * cached one.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (id (), "GenericDispatch");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static vellalia.CORBA.GenericDispatch read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_GenericDispatchStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, vellalia.CORBA.GenericDispatch value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static vellalia.CORBA.GenericDispatch narrow (org.omg.CORBA.Object obj)
  {
    // Null stays null and a local implementation is cast directly. Anything else must pass _is_a
    // for this id or BAD_PARAM is thrown; a match gets a new stub that shares its delegate.
    if (obj == null)
      return null;
    else if (obj instanceof vellalia.CORBA.GenericDispatch)
      return (vellalia.CORBA.GenericDispatch)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      vellalia.CORBA._GenericDispatchStub stub = new vellalia.CORBA._GenericDispatchStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
