/*
 * Exposes the fixed short code 405 as the interface constant value.
 */
package vellalia.CORBA;

public interface ILLEGAL_METHOD_EXC
{
  static final short value = 405;
}
