package vellalia.CORBA;

/**
 * The service's user exception. code is one of the *_EXC values.
 */
public final class VELLALIAException extends org.omg.CORBA.UserException
{
  public short code = (short)0;
  public String message = null;

  public VELLALIAException ()
  {
    super(VELLALIAExceptionHelper.id());
  } // ctor

  public VELLALIAException (short _code, String _message)
  {
    super(VELLALIAExceptionHelper.id());
    code = _code;
    message = _message;
  } // ctor

} // class VELLALIAException
