package vellalia.CORBA;

public interface ResultAccessOperations
{
} // interface ResultAccessOperations
