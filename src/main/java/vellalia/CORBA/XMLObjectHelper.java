package vellalia.CORBA;

/**
 * XMLObject is an IDL string on the wire.
 */
abstract public class XMLObjectHelper
{

  public static String read (org.omg.CORBA.portable.InputStream istream)
  {
    return istream.read_string ();
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String value)
  {
    ostream.write_string (value);
  }

}
