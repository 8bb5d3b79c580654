/*
 * Client-side proxy for the remote Metadata object. Each method writes its in-arguments into a
 * request named after the operation, sends it with _invoke, and decodes the reply into the
 * caller's StringHolder. If the reply carries a user exception whose repository id matches
 * VELLALIAException, that exception is rethrown; any other id becomes a MARSHAL system exception.
 * _ids reports the one repository id this proxy stands for.
 */
package vellalia.CORBA;

public class _MetadataStub extends org.omg.CORBA.portable.ObjectImpl implements vellalia.CORBA.Metadata
{

  public void getInterface (org.omg.CORBA.StringHolder queryLang) throws vellalia.CORBA.VELLALIAException
  {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                // The second argument, true, asks for a reply, so _invoke waits until the server
                // answers or raises.
                org.omg.CORBA.portable.OutputStream $out = _request ("getInterface", true);
                $in = _invoke ($out);
                // The result goes into the holder's value, which is how the caller receives it;
                // the method itself returns nothing.
                queryLang.value = vellalia.CORBA.XMLObjectHelper.read ($in);
                // Returning inside try still runs the finally block, so the reply stream is
                // released on success too.
                return;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                // The exception brings its own stream, positioned at the user exception, so it
                // replaces $in and is released in finally.
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                // Only VELLALIAException's id can be decoded here; any other user exception is
                // reported as MARSHAL carrying that id.
                if (_id.equals (vellalia.CORBA.VELLALIAExceptionHelper.id ()))
                    throw vellalia.CORBA.VELLALIAExceptionHelper.read ($in);
                else
                    throw new org.omg.CORBA.MARSHAL (_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // RemarshalException means the ORB wants the request sent again, so the call
                // repeats itself with the same holder.
                getInterface (queryLang);
            } finally {
                // Releases whichever reply stream is held at this point.
                _releaseReply ($in);
            }
  } // getInterface

  public void getSubcollectionInfo (org.omg.CORBA.StringHolder subcollections) throws vellalia.CORBA.VELLALIAException
  {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                org.omg.CORBA.portable.OutputStream $out = _request ("getSubcollectionInfo", true);
                $in = _invoke ($out);
                subcollections.value = vellalia.CORBA.XMLObjectHelper.read ($in);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (vellalia.CORBA.VELLALIAExceptionHelper.id ()))
                    throw vellalia.CORBA.VELLALIAExceptionHelper.read ($in);
                else
                    throw new org.omg.CORBA.MARSHAL (_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                getSubcollectionInfo (subcollections);
            } finally {
                _releaseReply ($in);
            }
  } // getSubcollectionInfo

  public void getPropertyInfo (String propertySet, org.omg.CORBA.StringHolder propertyInfo) throws vellalia.CORBA.VELLALIAException
  {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                org.omg.CORBA.portable.OutputStream $out = _request ("getPropertyInfo", true);
                // In-arguments are written before the request is sent; propertySet is the only
                // one, and propertyInfo receives the reply.
                $out.write_string (propertySet);
                $in = _invoke ($out);
                propertyInfo.value = vellalia.CORBA.XMLObjectHelper.read ($in);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (vellalia.CORBA.VELLALIAExceptionHelper.id ()))
                    throw vellalia.CORBA.VELLALIAExceptionHelper.read ($in);
                else
                    throw new org.omg.CORBA.MARSHAL (_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                getPropertyInfo (propertySet, propertyInfo);
            } finally {
                _releaseReply ($in);
            }
  } // getPropertyInfo

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:Metadata:1.0"};

  public String[] _ids ()
  {
    // Returns a copy so callers cannot alter the shared static array that every instance reports.
    return (String[])__ids.clone ();
  }

} // class _MetadataStub
