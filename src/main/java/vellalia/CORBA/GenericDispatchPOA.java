/*
 * Server-side base for GenericDispatch: a subclass supplies the eight operations. _invoke maps
 * each incoming operation name to a case number through the static _methods table, reads the
 * arguments from the request stream in order, calls the operation, and writes the out values into
 * a reply. Out parameters are gathered in Holder objects and written after the call, in
 * declaration order. _all_interfaces reports the four repository ids this servant answers to, and
 * _this returns a narrowed reference to the servant.
 */
package vellalia.CORBA;

public abstract class GenericDispatchPOA extends org.omg.PortableServer.Servant
 implements vellalia.CORBA.GenericDispatchOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Maps operation names to the switch cases in _invoke. Adding an operation needs both an entry
   * here and a matching case below.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("search", new java.lang.Integer (0));
    _methods.put ("getSessionInfo", new java.lang.Integer (1));
    _methods.put ("getDocs", new java.lang.Integer (2));
    _methods.put ("extendStateTimeout", new java.lang.Integer (3));
    _methods.put ("cancelRequest", new java.lang.Integer (4));
    _methods.put ("getInterface", new java.lang.Integer (5));
    _methods.put ("getSubcollectionInfo", new java.lang.Integer (6));
    _methods.put ("getPropertyInfo", new java.lang.Integer (7));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // A name missing from the table is rejected with BAD_OPERATION before any argument is read.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {


      case 0:  // Search/search
      {
        try {
		// Arguments must be read in the exact order the caller wrote them, with the string fields
		// going through XMLObjectHelper. Reordering any two reads would misalign everything after
		// them in the stream.
		int baseID = in.read_long ();
		String dbID = vellalia.CORBA.XMLObjectHelper.read (in);
		String starttext = vellalia.CORBA.XMLObjectHelper.read (in);
		int from = in.read_long ();
		String includeDomain = vellalia.CORBA.XMLObjectHelper.read (in);
		int timeout = in.read_long ();
		String query = vellalia.CORBA.XMLObjectHelper.read (in);
		// The holders receive search's five out values, which go into the reply in this same
		// order.
		org.omg.CORBA.IntHolder finalCount = new org.omg.CORBA.IntHolder ();
		org.omg.CORBA.IntHolder estimateType = new org.omg.CORBA.IntHolder ();
		org.omg.CORBA.IntHolder docCount = new org.omg.CORBA.IntHolder ();
		org.omg.CORBA.StringHolder resultSet = new org.omg.CORBA.StringHolder ();
		org.omg.CORBA.StringHolder termStats = new org.omg.CORBA.StringHolder ();
		this.search (baseID, dbID, starttext, from, includeDomain, timeout, query, finalCount, estimateType, docCount, resultSet, termStats);
                // The normal reply stream is opened only once search has returned, so a failing
                // search never leaves a half-written success reply.
                out = $rh.createReply();
                out.write_long (finalCount.value);
                out.write_long (estimateType.value);
                out.write_long (docCount.value);
                vellalia.CORBA.XMLObjectHelper.write (out, resultSet.value);
                vellalia.CORBA.XMLObjectHelper.write (out, termStats.value);
        }
	catch (vellalia.CORBA.VELLALIAException $ex)
	{
		// Only VELLALIAException becomes a user exception reply. Any other exception leaves _invoke
		// without a reply stream.
		out = $rh.createExceptionReply ();
		vellalia.CORBA.VELLALIAExceptionHelper.write (out, $ex);
	}                break;
      }


      case 1:  // Search/getSessionInfo
      {
        try {
		int baseID = in.read_long ();
		org.omg.CORBA.IntHolder activeUsers = new org.omg.CORBA.IntHolder ();
		org.omg.CORBA.IntHolder secondsSinceAccess = new org.omg.CORBA.IntHolder ();
		this.getSessionInfo (baseID, activeUsers, secondsSinceAccess);
                out = $rh.createReply();
                out.write_long (activeUsers.value);
                out.write_long (secondsSinceAccess.value);
        }
	catch (vellalia.CORBA.VELLALIAException $ex)
	{
		out = $rh.createExceptionReply ();
		vellalia.CORBA.VELLALIAExceptionHelper.write (out, $ex);
	}                break;
      }


      case 2:  // Search/getDocs
      {
        try {
		// The two ranks come before the result set id, and docFormat is read as a plain string
		// rather than through XMLObjectHelper.
		int fromRank = in.read_long ();
		int toRank = in.read_long ();
		String resultSetId = vellalia.CORBA.XMLObjectHelper.read (in);
		String docFormat = in.read_string ();
		org.omg.CORBA.StringHolder results = new org.omg.CORBA.StringHolder ();
		this.getDocs (fromRank, toRank, resultSetId, docFormat, results);
                out = $rh.createReply();
                vellalia.CORBA.XMLObjectHelper.write (out, results.value);
        }
	catch (vellalia.CORBA.VELLALIAException $ex)
	{
		out = $rh.createExceptionReply ();
		vellalia.CORBA.VELLALIAExceptionHelper.write (out, $ex);
	}                break;
      }


      case 3:  // Search/extendStateTimeout
      {
        try {
		// The extension value precedes baseID on the wire, unlike search, getSessionInfo and
		// cancelRequest, which read baseID first.
		int extendTimeout = in.read_long ();
		int baseID = in.read_long ();
		org.omg.CORBA.IntHolder newTimeout = new org.omg.CORBA.IntHolder ();
		this.extendStateTimeout (extendTimeout, baseID, newTimeout);
                out = $rh.createReply();
                out.write_long (newTimeout.value);
        }
	catch (vellalia.CORBA.VELLALIAException $ex)
	{
		out = $rh.createExceptionReply ();
		vellalia.CORBA.VELLALIAExceptionHelper.write (out, $ex);
	}                break;
      }


      case 4:  // Search/cancelRequest
      {
        try {
		int baseID = in.read_long ();
		int releaseBytes = in.read_long ();
		this.cancelRequest (baseID, releaseBytes);
                // There are no out values, so the reply carries only the success status.
                out = $rh.createReply();
        }
	catch (vellalia.CORBA.VELLALIAException $ex)
	{
		out = $rh.createExceptionReply ();
		vellalia.CORBA.VELLALIAExceptionHelper.write (out, $ex);
	}                break;
      }


      case 5:  // Metadata/getInterface
      {
        try {
		// The Metadata cases match MetadataPOA's dispatch, so this servant answers those calls
		// too; only getPropertyInfo reads an argument.
		org.omg.CORBA.StringHolder queryLang = new org.omg.CORBA.StringHolder ();
		this.getInterface (queryLang);
                out = $rh.createReply();
                vellalia.CORBA.XMLObjectHelper.write (out, queryLang.value);
        }
	catch (vellalia.CORBA.VELLALIAException $ex)
	{
		out = $rh.createExceptionReply ();
		vellalia.CORBA.VELLALIAExceptionHelper.write (out, $ex);
	}                break;
      }


      case 6:  // Metadata/getSubcollectionInfo
      {
        try {
		org.omg.CORBA.StringHolder subcollections = new org.omg.CORBA.StringHolder ();
		this.getSubcollectionInfo (subcollections);
                out = $rh.createReply();
                vellalia.CORBA.XMLObjectHelper.write (out, subcollections.value);
        }
	catch (vellalia.CORBA.VELLALIAException $ex)
	{
		out = $rh.createExceptionReply ();
		vellalia.CORBA.VELLALIAExceptionHelper.write (out, $ex);
	}                break;
      }


      case 7:  // Metadata/getPropertyInfo
      {
        try {
		String propertySet = in.read_string ();
		org.omg.CORBA.StringHolder propertyInfo = new org.omg.CORBA.StringHolder ();
		this.getPropertyInfo (propertySet, propertyInfo);
                out = $rh.createReply();
                vellalia.CORBA.XMLObjectHelper.write (out, propertyInfo.value);
        }
	catch (vellalia.CORBA.VELLALIAException $ex)
	{
		out = $rh.createExceptionReply ();
		vellalia.CORBA.VELLALIAExceptionHelper.write (out, $ex);
	}                break;
      }

      // Reached only if _methods maps a name to a number that has no case.
      default:
        throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Every path either assigns out with a normal or exception reply, or throws.
    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:GenericDispatch:1.0",
    "IDL:Search:1.0",
    "IDL:ResultAccess:1.0",
    "IDL:Metadata:1.0"};

  /**
   * Returns a copy so callers cannot change the shared static id array.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

  public GenericDispatch _this() 
  {
    // Narrows the object reference that the Servant base class produces for this servant to
    // GenericDispatch.
    return GenericDispatchHelper.narrow(
    super._this_object());
  }

  public GenericDispatch _this(org.omg.CORBA.ORB orb) 
  {
    // Same as _this(), but the reference is obtained through the given ORB.
    return GenericDispatchHelper.narrow(
    super._this_object(orb));
  }


} // class GenericDispatchPOA
