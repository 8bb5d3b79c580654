/*
 * The search-session calls. Results come back in IntHolder or StringHolder arguments that the
 * caller creates and the call fills; cancelRequest returns nothing. Every call may throw
 * VELLALIAException.
 */
package vellalia.CORBA;

public interface SearchOperations
{
  void search (int baseID, String dbID, String starttext, int from, String includeDomain, int timeout, String query, org.omg.CORBA.IntHolder finalCount, org.omg.CORBA.IntHolder estimateType, org.omg.CORBA.IntHolder docCount, org.omg.CORBA.StringHolder resultSet, org.omg.CORBA.StringHolder termStats) throws vellalia.CORBA.VELLALIAException;
  void getSessionInfo (int baseID, org.omg.CORBA.IntHolder activeUsers, org.omg.CORBA.IntHolder secondsSinceAccess) throws vellalia.CORBA.VELLALIAException;
  void getDocs (int fromRank, int toRank, String resultSetId, String docFormat, org.omg.CORBA.StringHolder results) throws vellalia.CORBA.VELLALIAException;
  /**
   * extendTimeout comes before baseID here, unlike getSessionInfo and cancelRequest, and the stub
   * writes the two ints in this order.
   */
  void extendStateTimeout (int extendTimeout, int baseID, org.omg.CORBA.IntHolder newTimeout) throws vellalia.CORBA.VELLALIAException;
  void cancelRequest (int baseID, int releaseBytes) throws vellalia.CORBA.VELLALIAException;
} // interface SearchOperations
