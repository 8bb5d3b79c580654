/*
 * Server-side base for Metadata. _invoke looks up the operation name in _methods, reads any
 * arguments, calls the subclass's implementation and writes its single string result through
 * XMLObjectHelper. The servant reports one repository id, and _this narrows its reference to
 * Metadata.
 */
package vellalia.CORBA;

public abstract class MetadataPOA extends org.omg.PortableServer.Servant
 implements vellalia.CORBA.MetadataOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Name-to-case table for _invoke; the numbers must stay in step with the switch cases below.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("getInterface", new java.lang.Integer (0));
    _methods.put ("getSubcollectionInfo", new java.lang.Integer (1));
    _methods.put ("getPropertyInfo", new java.lang.Integer (2));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // An unknown operation name fails with BAD_OPERATION before anything is read.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {


      case 0:  // Metadata/getInterface
      {
        try {
		org.omg.CORBA.StringHolder queryLang = new org.omg.CORBA.StringHolder ();
		this.getInterface (queryLang);
                // The reply is created only after the call succeeds. A thrown VELLALIAException
                // instead produces an exception reply.
                out = $rh.createReply();
                vellalia.CORBA.XMLObjectHelper.write (out, queryLang.value);
        }
	catch (vellalia.CORBA.VELLALIAException $ex)
	{
		out = $rh.createExceptionReply ();
		vellalia.CORBA.VELLALIAExceptionHelper.write (out, $ex);
	}                break;
      }


      case 1:  // Metadata/getSubcollectionInfo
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


      case 2:  // Metadata/getPropertyInfo
      {
        try {
		// The property set name is the only argument any Metadata operation reads, and it arrives
		// as a plain string.
		String propertySet = in.read_string ();
		org.omg.CORBA.StringHolder propertyInfo = new org.omg.CORBA.StringHolder ();
		this.getPropertyInfo (propertySet, propertyInfo);
                out = $rh.createReply();
                vellalia.CORBA.XMLObjectHelper.write (out, propertyInfo.value);
        }
	catch (vellalia.CORBA.VELLALIAException $ex)
	{
		// Only VELLALIAException is turned into a user exception reply. Other exceptions propagate
		// out of _invoke.
		out = $rh.createExceptionReply ();
		vellalia.CORBA.VELLALIAExceptionHelper.write (out, $ex);
	}                break;
      }

      // Reached only if the table holds a number with no matching case.
      default:
        throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:Metadata:1.0"};

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // A copy is returned so callers cannot change the shared static array.
    return (String[])__ids.clone ();
  }

  public Metadata _this() 
  {
    // Narrows the reference the Servant base class produces for this servant to Metadata; the
    // overload below uses the given ORB.
    return MetadataHelper.narrow(
    super._this_object());
  }

  public Metadata _this(org.omg.CORBA.ORB orb) 
  {
    return MetadataHelper.narrow(
    super._this_object(orb));
  }


} // class MetadataPOA
