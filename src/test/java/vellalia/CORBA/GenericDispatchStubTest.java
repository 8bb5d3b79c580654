/*
 * Round trip through the CORBA stubs. A servant records its in-arguments in call and fills its
 * out-holders with fixed values. It is activated on the server ORB's root POA, and its IOR string
 * is turned into a reference on a separate client ORB, then narrowed to GenericDispatch and to
 * Metadata. Each call is then checked on both sides: the servant sees the arguments sent, and the
 * client gets back the out-values and, for cancelRequest, the user exception. Both ORBs are shut
 * down and destroyed in the finally block, even when an assertion fails.
 */
package vellalia.CORBA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Properties;

import org.junit.Test;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Calls every operation through the stubs, from a client ORB to a server ORB on 127.0.0.1.
 */
public class GenericDispatchStubTest
{
  /** Records the in-values of the last call and answers with fixed out-values. */
  static class RecordingServant extends GenericDispatchPOA
  {
    /**
     * volatile because an ORB thread writes it while serving a request and the test thread reads
     * it after the stub returns. Each call overwrites it, so every assertion reads it straight
     * after its own call.
     */
    volatile String call;

    /**
     * The out-values 1, 2, 3, "results" and "stats" are fixed so the client can check them as one
     * joined string.
     */
    public void search (int baseID, String dbID, String starttext, int from, String includeDomain, int timeout, String query, IntHolder finalCount, IntHolder estimateType, IntHolder docCount, StringHolder resultSet, StringHolder termStats)
    {
      call = "search " + baseID + " " + dbID + " " + starttext + " " + from + " " + includeDomain + " " + timeout + " " + query;
      finalCount.value = 1;
      estimateType.value = 2;
      docCount.value = 3;
      resultSet.value = "results";
      termStats.value = "stats";
    }

    public void getSessionInfo (int baseID, IntHolder activeUsers, IntHolder secondsSinceAccess)
    {
      call = "getSessionInfo " + baseID;
      activeUsers.value = 4;
      secondsSinceAccess.value = 5;
    }

    public void getDocs (int fromRank, int toRank, String resultSetId, String docFormat, StringHolder results)
    {
      call = "getDocs " + fromRank + " " + toRank + " " + resultSetId + " " + docFormat;
      results.value = "docs";
    }

    public void extendStateTimeout (int extendTimeout, int baseID, IntHolder newTimeout)
    {
      call = "extendStateTimeout " + extendTimeout + " " + baseID;
      newTimeout.value = 6;
    }

    /**
     * call is set before the throw so the test can still check that the request reached the
     * servant.
     */
    public void cancelRequest (int baseID, int releaseBytes) throws VELLALIAException
    {
      call = "cancelRequest " + baseID + " " + releaseBytes;
      throw new VELLALIAException (NOT_FOUND_EXC.value, "gone");
    }

    public void getInterface (StringHolder queryLang)
    {
      call = "getInterface";
      queryLang.value = "lang";
    }

    public void getSubcollectionInfo (StringHolder subcollections)
    {
      call = "getSubcollectionInfo";
      subcollections.value = "subs";
    }

    public void getPropertyInfo (String propertySet, StringHolder propertyInfo)
    {
      call = "getPropertyInfo " + propertySet;
      propertyInfo.value = "props";
    }
  }

  @Test
  public void valuesAndExceptionsCrossTheOrb () throws Exception
  {
    Properties props = new Properties ();
    // Both ORBs get this property, so the server puts the loopback address in the references it
    // hands out.
    props.setProperty ("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
    ORB serverOrb = ORB.init (new String[0], props);
    // With two ORBs each request is marshalled and sent over a connection, not dispatched to the
    // servant inside one ORB.
    ORB clientOrb = ORB.init (new String[0], props);
    try
    {
      POA rootPOA = POAHelper.narrow (serverOrb.resolve_initial_references ("RootPOA"));
      // Until its POA manager is activated, the root POA holds incoming requests and the calls
      // below would block.
      rootPOA.the_POAManager ().activate ();
      RecordingServant servant = new RecordingServant ();
      // The root POA has the implicit activation policy, so servant_to_reference also activates
      // the servant.
      String ior = serverOrb.object_to_string (rootPOA.servant_to_reference (servant));
      GenericDispatch stub = GenericDispatchHelper.narrow (clientOrb.string_to_object (ior));
      // The holders are reused across calls, and each assertion reads what the latest call put in
      // them. For example, i1 is 1 after search, 4 after getSessionInfo and 6 after
      // extendStateTimeout.
      IntHolder i1 = new IntHolder (), i2 = new IntHolder (), i3 = new IntHolder ();
      StringHolder s1 = new StringHolder (), s2 = new StringHolder ();

      stub.search (10, "db", "start", 11, "domain", 12, "query", i1, i2, i3, s1, s2);
      assertEquals ("search 10 db start 11 domain 12 query", servant.call);
      assertEquals ("1 2 3 results stats", i1.value + " " + i2.value + " " + i3.value + " " + s1.value + " " + s2.value);

      stub.getSessionInfo (20, i1, i2);
      assertEquals ("getSessionInfo 20", servant.call);
      assertEquals ("4 5", i1.value + " " + i2.value);

      stub.getDocs (30, 31, "set", "format", s1);
      assertEquals ("getDocs 30 31 set format", servant.call);
      assertEquals ("docs", s1.value);

      stub.extendStateTimeout (40, 41, i1);
      assertEquals ("extendStateTimeout 40 41", servant.call);
      assertEquals (6, i1.value);

      // servant.call is not checked for these two calls, only their out-values.
      stub.getInterface (s1);
      stub.getSubcollectionInfo (s2);
      assertEquals ("lang subs", s1.value + " " + s2.value);

      // The same object narrowed to Metadata is called through _MetadataStub.
      Metadata metadata = MetadataHelper.narrow (clientOrb.string_to_object (ior));
      metadata.getPropertyInfo ("set", s1);
      assertEquals ("getPropertyInfo set", servant.call);
      assertEquals ("props", s1.value);

      try
      {
        // The servant's VELLALIAException travels back as a user exception and is rethrown here.
        // fail's AssertionError is not caught below.
        stub.cancelRequest (50, 51);
        fail ("VELLALIAException expected");
      }
      catch (VELLALIAException e)
      {
        // code and message carry exactly the values the servant passed to the constructor.
        assertEquals (NOT_FOUND_EXC.value, e.code);
        assertEquals ("gone", e.message);
      }
      assertEquals ("cancelRequest 50 51", servant.call);
    }
    finally
    {
      // shutdown(true) waits for requests still in progress before destroy. The client goes first
      // so no call is pending when the server stops.
      clientOrb.shutdown (true);
      clientOrb.destroy ();
      serverOrb.shutdown (true);
      serverOrb.destroy ();
    }
  }
}
