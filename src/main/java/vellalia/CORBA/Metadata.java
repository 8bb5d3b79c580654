/*
 * The CORBA object type that offers the metadata operations.
 */
package vellalia.CORBA;

public interface Metadata extends MetadataOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface Metadata
