package vellalia.CORBA;

abstract public class VELLALIAExceptionHelper
{
  private static String  _id = "IDL:VELLALIAException:1.0";

  public static String id ()
  {
    return _id;
  }

  public static vellalia.CORBA.VELLALIAException read (org.omg.CORBA.portable.InputStream istream)
  {
    vellalia.CORBA.VELLALIAException value = new vellalia.CORBA.VELLALIAException ();
    // The repository id comes first; it is read and dropped.
    istream.read_string ();
    value.code = istream.read_short ();
    value.message = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, vellalia.CORBA.VELLALIAException value)
  {
    // The repository id comes first, then the members.
    ostream.write_string (id ());
    ostream.write_short (value.code);
    ostream.write_string (value.message);
  }

}
