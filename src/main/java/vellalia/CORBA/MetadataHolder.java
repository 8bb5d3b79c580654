/*
 * Holds a Metadata reference in a public field for out and inout passing; reading, writing and
 * typing all go through MetadataHelper.
 */
package vellalia.CORBA;

public final class MetadataHolder implements org.omg.CORBA.portable.Streamable
{
  public vellalia.CORBA.Metadata value = null;

  public MetadataHolder ()
  {
  }

  public MetadataHolder (vellalia.CORBA.Metadata initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = MetadataHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    MetadataHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return MetadataHelper.type ();
  }

}
