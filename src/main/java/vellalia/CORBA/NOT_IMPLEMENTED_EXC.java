/*
 * Exposes the fixed short code 501 as the interface constant value.
 */
package vellalia.CORBA;

public interface NOT_IMPLEMENTED_EXC
{
  static final short value = 501;
}
