/*
 * A client-side proxy that sends each GenericDispatch call as a remote request. Every method
 * follows the same order: _request with a reply expected, write the in arguments in IDL order,
 * _invoke, read any out values into the holders, and _releaseReply in finally. A user exception
 * whose repository id matches VELLALIAException is rebuilt and rethrown; any other id becomes
 * MARSHAL. A RemarshalException makes the method call itself again with the same arguments.
 */
package vellalia.CORBA;

/**
 * ObjectImpl supplies _request, _invoke and _releaseReply, and each forwards to the delegate set
 * on this object. A stub whose delegate is unset throws BAD_OPERATION on its first call.
 */
public class _GenericDispatchStub extends org.omg.CORBA.portable.ObjectImpl implements vellalia.CORBA.GenericDispatch
{

  /**
   * The server must read the arguments in the order written below. The int arguments travel as
   * 32-bit IDL longs.
   */
  public void search (int baseID, String dbID, String starttext, int from, String includeDomain, int timeout, String query, org.omg.CORBA.IntHolder finalCount, org.omg.CORBA.IntHolder estimateType, org.omg.CORBA.IntHolder docCount, org.omg.CORBA.StringHolder resultSet, org.omg.CORBA.StringHolder termStats) throws vellalia.CORBA.VELLALIAException
  {
            // $in stays null if _request or _invoke fails before any reply, so the finally may
            // hand null to _releaseReply.
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                // The operation name must match the name the server dispatches on; true means a
                // reply is expected.
                org.omg.CORBA.portable.OutputStream $out = _request ("search", true);
                $out.write_long (baseID);
                // XMLObjectHelper writes each of these values as a plain IDL string.
                vellalia.CORBA.XMLObjectHelper.write ($out, dbID);
                vellalia.CORBA.XMLObjectHelper.write ($out, starttext);
                $out.write_long (from);
                vellalia.CORBA.XMLObjectHelper.write ($out, includeDomain);
                $out.write_long (timeout);
                vellalia.CORBA.XMLObjectHelper.write ($out, query);
                // _invoke blocks until the reply arrives. A user exception raised on the server
                // comes back as ApplicationException; system exceptions propagate unchanged.
                $in = _invoke ($out);
                // Out values are read in the order the server wrote them: three longs, then two
                // strings. A null holder throws NullPointerException here, after the server has
                // already run the search.
                finalCount.value = $in.read_long ();
                estimateType.value = $in.read_long ();
                docCount.value = $in.read_long ();
                resultSet.value = vellalia.CORBA.XMLObjectHelper.read ($in);
                termStats.value = vellalia.CORBA.XMLObjectHelper.read ($in);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                // The stream starts at the exception's repository id, which
                // VELLALIAExceptionHelper.read skips before reading code and message.
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                // Only the repository id "IDL:VELLALIAException:1.0" can be decoded. Any other id
                // is reported as MARSHAL, with the id as its message.
                if (_id.equals (vellalia.CORBA.VELLALIAExceptionHelper.id ()))
                    throw vellalia.CORBA.VELLALIAExceptionHelper.read ($in);
                else
                    throw new org.omg.CORBA.MARSHAL (_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // The ORB throws RemarshalException when the request must be rebuilt and sent
                // again, as after a location forward. The retry reuses the caller's holders, and
                // this frame's finally still runs.
                search (baseID, dbID, starttext, from, includeDomain, timeout, query, finalCount, estimateType, docCount, resultSet, termStats);
            } finally {
                _releaseReply ($in);
            }
  } // search

  /**
   * Only baseID is sent; the reply holds activeUsers and then secondsSinceAccess.
   */
  public void getSessionInfo (int baseID, org.omg.CORBA.IntHolder activeUsers, org.omg.CORBA.IntHolder secondsSinceAccess) throws vellalia.CORBA.VELLALIAException
  {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                org.omg.CORBA.portable.OutputStream $out = _request ("getSessionInfo", true);
                $out.write_long (baseID);
                $in = _invoke ($out);
                activeUsers.value = $in.read_long ();
                secondsSinceAccess.value = $in.read_long ();
                return;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (vellalia.CORBA.VELLALIAExceptionHelper.id ()))
                    throw vellalia.CORBA.VELLALIAExceptionHelper.read ($in);
                else
                    throw new org.omg.CORBA.MARSHAL (_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                getSessionInfo (baseID, activeUsers, secondsSinceAccess);
            } finally {
                _releaseReply ($in);
            }
  } // getSessionInfo

  /**
   * docFormat is written with write_string, while resultSetId goes through XMLObjectHelper; both
   * end up as IDL strings.
   */
  public void getDocs (int fromRank, int toRank, String resultSetId, String docFormat, org.omg.CORBA.StringHolder results) throws vellalia.CORBA.VELLALIAException
  {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                org.omg.CORBA.portable.OutputStream $out = _request ("getDocs", true);
                $out.write_long (fromRank);
                $out.write_long (toRank);
                vellalia.CORBA.XMLObjectHelper.write ($out, resultSetId);
                $out.write_string (docFormat);
                $in = _invoke ($out);
                results.value = vellalia.CORBA.XMLObjectHelper.read ($in);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                // EchoServant's getDocs failure takes this path, and its code and message are
                // rebuilt here from the stream.
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (vellalia.CORBA.VELLALIAExceptionHelper.id ()))
                    throw vellalia.CORBA.VELLALIAExceptionHelper.read ($in);
                else
                    throw new org.omg.CORBA.MARSHAL (_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                getDocs (fromRank, toRank, resultSetId, docFormat, results);
            } finally {
                _releaseReply ($in);
            }
  } // getDocs

  /**
   * extendTimeout is written before baseID, so the server must read them in that order.
   */
  public void extendStateTimeout (int extendTimeout, int baseID, org.omg.CORBA.IntHolder newTimeout) throws vellalia.CORBA.VELLALIAException
  {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                org.omg.CORBA.portable.OutputStream $out = _request ("extendStateTimeout", true);
                $out.write_long (extendTimeout);
                $out.write_long (baseID);
                $in = _invoke ($out);
                newTimeout.value = $in.read_long ();
                return;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (vellalia.CORBA.VELLALIAExceptionHelper.id ()))
                    throw vellalia.CORBA.VELLALIAExceptionHelper.read ($in);
                else
                    throw new org.omg.CORBA.MARSHAL (_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                extendStateTimeout (extendTimeout, baseID, newTimeout);
            } finally {
                _releaseReply ($in);
            }
  } // extendStateTimeout

  /**
   * There are no out values. Because a reply is expected, the call still waits and reports any
   * exception the server raises.
   */
  public void cancelRequest (int baseID, int releaseBytes) throws vellalia.CORBA.VELLALIAException
  {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                org.omg.CORBA.portable.OutputStream $out = _request ("cancelRequest", true);
                $out.write_long (baseID);
                $out.write_long (releaseBytes);
                $in = _invoke ($out);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (vellalia.CORBA.VELLALIAExceptionHelper.id ()))
                    throw vellalia.CORBA.VELLALIAExceptionHelper.read ($in);
                else
                    throw new org.omg.CORBA.MARSHAL (_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                cancelRequest (baseID, releaseBytes);
            } finally {
                _releaseReply ($in);
            }
  } // cancelRequest

  /**
   * No in arguments are sent; the reply carries a single string.
   */
  public void getInterface (org.omg.CORBA.StringHolder queryLang) throws vellalia.CORBA.VELLALIAException
  {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                org.omg.CORBA.portable.OutputStream $out = _request ("getInterface", true);
                $in = _invoke ($out);
                queryLang.value = vellalia.CORBA.XMLObjectHelper.read ($in);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (vellalia.CORBA.VELLALIAExceptionHelper.id ()))
                    throw vellalia.CORBA.VELLALIAExceptionHelper.read ($in);
                else
                    throw new org.omg.CORBA.MARSHAL (_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                getInterface (queryLang);
            } finally {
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

  /**
   * propertySet is the only in argument.
   */
  public void getPropertyInfo (String propertySet, org.omg.CORBA.StringHolder propertyInfo) throws vellalia.CORBA.VELLALIAException
  {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                org.omg.CORBA.portable.OutputStream $out = _request ("getPropertyInfo", true);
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
    "IDL:GenericDispatch:1.0",
    "IDL:Search:1.0",
    "IDL:ResultAccess:1.0",
    "IDL:Metadata:1.0"};

  /**
   * Returns a copy, so a caller that changes the array leaves the shared list of repository ids
   * unchanged. The first id is GenericDispatch's own, followed by its three base interfaces.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _GenericDispatchStub
