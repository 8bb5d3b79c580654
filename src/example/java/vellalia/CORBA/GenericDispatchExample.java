/*
 * Runs a GenericDispatch servant and its client in one process. The server ORB exports an
 * EchoServant through the RootPOA as a reference string, and a second ORB turns that string back
 * into a stub. main then calls search, getPropertyInfo and getDocs on the stub, reading results
 * from holders it creates. The getDocs failure reaches main as a VELLALIAException rebuilt by the
 * stub. Both ORBs are shut down in finally, the client's first.
 */
package vellalia.CORBA;

import java.util.Properties;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Serves a GenericDispatch from one ORB and calls it from a second ORB through its stringified
 * reference, so that every call goes over IIOP on 127.0.0.1.
 */
public class GenericDispatchExample
{
  /** Answers search and getPropertyInfo from their inputs; everything else fails. */
  static class EchoServant extends GenericDispatchPOA
  {
    public void search (int baseID, String dbID, String starttext, int from, String includeDomain, int timeout, String query, IntHolder finalCount, IntHolder estimateType, IntHolder docCount, StringHolder resultSet, StringHolder termStats) throws VELLALIAException
    {
      // Each output is built only from the inputs, so the printed line shows what crossed the
      // wire. For main's call, finalCount is 5 + 10 = 15, estimateType is 7 and docCount is 30.
      finalCount.value = from + 10;
      estimateType.value = baseID;
      docCount.value = timeout;
      resultSet.value = "<results db='" + dbID + "'>" + query + "</results>";
      // starttext and includeDomain are joined with no separator, so main's call gives
      // <terms>startnews</terms>.
      termStats.value = "<terms>" + starttext + includeDomain + "</terms>";
    }

    public void getPropertyInfo (String propertySet, StringHolder propertyInfo) throws VELLALIAException
    {
      propertyInfo.value = "<properties set='" + propertySet + "'/>";
    }

    public void getDocs (int fromRank, int toRank, String resultSetId, String docFormat, StringHolder results) throws VELLALIAException
    {
      // This is the only failing method main calls; its code and message travel back through the
      // stub's user-exception path.
      throw new VELLALIAException (NOT_FOUND_EXC.value, "no result set " + resultSetId);
    }

    public void getSessionInfo (int baseID, IntHolder activeUsers, IntHolder secondsSinceAccess) throws VELLALIAException
    {
      throw new VELLALIAException (NOT_IMPLEMENTED_EXC.value, "getSessionInfo");
    }

    public void extendStateTimeout (int extendTimeout, int baseID, IntHolder newTimeout) throws VELLALIAException
    {
      throw new VELLALIAException (NOT_IMPLEMENTED_EXC.value, "extendStateTimeout");
    }

    public void cancelRequest (int baseID, int releaseBytes) throws VELLALIAException
    {
      throw new VELLALIAException (NOT_IMPLEMENTED_EXC.value, "cancelRequest");
    }

    public void getInterface (StringHolder queryLang) throws VELLALIAException
    {
      throw new VELLALIAException (NOT_IMPLEMENTED_EXC.value, "getInterface");
    }

    public void getSubcollectionInfo (StringHolder subcollections) throws VELLALIAException
    {
      throw new VELLALIAException (NOT_IMPLEMENTED_EXC.value, "getSubcollectionInfo");
    }
  }

  public static void main (String[] args) throws Exception
  {
    Properties props = new Properties ();
    // Listen on 127.0.0.1 only (without it the ORB listens on all interfaces).
    props.setProperty ("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
    ORB orb = ORB.init (new String[0], props);
    ORB clientOrb = ORB.init (new String[0], props);
    try
    {
      POA rootPOA = POAHelper.narrow (orb.resolve_initial_references ("RootPOA"));
      // A POA manager starts in the holding state, which queues requests without dispatching them,
      // so it must be activated before the client calls.
      rootPOA.the_POAManager ().activate ();
      // With the RootPOA's policies, servant_to_reference activates the servant implicitly. The
      // reference string is all the client ORB receives.
      String ior = orb.object_to_string (rootPOA.servant_to_reference (new EchoServant ()));

      GenericDispatch client = GenericDispatchHelper.narrow (clientOrb.string_to_object (ior));

      // The holders must exist before the call, because the stub assigns their value fields from
      // the reply.
      IntHolder finalCount = new IntHolder ();
      IntHolder estimateType = new IntHolder ();
      IntHolder docCount = new IntHolder ();
      StringHolder resultSet = new StringHolder ();
      StringHolder termStats = new StringHolder ();
      client.search (7, "db1", "start", 5, "news", 30, "<q>corba</q>", finalCount, estimateType, docCount, resultSet, termStats);
      System.out.println ("search: finalCount=" + finalCount.value + " estimateType=" + estimateType.value
          + " docCount=" + docCount.value + " resultSet=" + resultSet.value + " termStats=" + termStats.value);

      StringHolder propertyInfo = new StringHolder ();
      client.getPropertyInfo ("basic", propertyInfo);
      System.out.println ("getPropertyInfo: " + propertyInfo.value);

      try
      {
        // This fails on the server, so the catch below prints the exception's code and the message
        // "no result set rs42".
        client.getDocs (1, 10, "rs42", "xml", new StringHolder ());
      }
      catch (VELLALIAException e)
      {
        System.out.println ("getDocs: VELLALIAException code=" + e.code + " message=" + e.message);
      }
    }
    finally
    {
      // shutdown(true) waits for requests already in progress to finish; destroy then frees the
      // ORB.
      clientOrb.shutdown (true);
      clientOrb.destroy ();
      orb.shutdown (true);
      orb.destroy ();
    }
  }
}
