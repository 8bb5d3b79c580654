/*
 * Exposes the fixed short code 450 as the interface constant value.
 */
package vellalia.CORBA;

public interface QUERY_LANGUAGE_UNKNOWN_EXC
{
  static final short value = 450;
}
