/*
 * Marshals ResultAccess references to and from CORBA streams and Any values. read expects
 * _ResultAccessStub as the stub class and narrows what it gets, and write sends the reference as
 * an object. insert and extract are thin layers over these, and the interface TypeCode is built
 * lazily and cached.
 */
package vellalia.CORBA;

abstract public class ResultAccessHelper
{
  private static String  _id = "IDL:ResultAccess:1.0";

  public static void insert (org.omg.CORBA.Any a, vellalia.CORBA.ResultAccess that)
  {
    // The reference is written to a fresh stream and read back into the Any, so the Any holds it
    // together with the TypeCode set just before.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static vellalia.CORBA.ResultAccess extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Synchronized, so concurrent first calls create the cached TypeCode only once.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (id (), "ResultAccess");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static vellalia.CORBA.ResultAccess read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_ResultAccessStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, vellalia.CORBA.ResultAccess value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static vellalia.CORBA.ResultAccess narrow (org.omg.CORBA.Object obj)
  {
    // Returns null for null and casts local implementations. Remote objects are checked with
    // _is_a, which throws BAD_PARAM on a mismatch or otherwise wraps the delegate in a new stub.
    if (obj == null)
      return null;
    else if (obj instanceof vellalia.CORBA.ResultAccess)
      return (vellalia.CORBA.ResultAccess)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      vellalia.CORBA._ResultAccessStub stub = new vellalia.CORBA._ResultAccessStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
