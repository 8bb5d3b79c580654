/*
 * Renders an int or long as its decimal value, passed through StringTools.padR with a space and
 * 11, then " = " and every bit from most to least significant.
 */
package kdw.common.string;

public class BitFormat {

  public static String format(int aValue) {
    StringBuffer result = new StringBuffer(50);
    //show decimal as well
    result.append(StringTools.padR(aValue + "", ' ', 11));
    result.append(" = ");
    for (int j = 31; j >= 0; j--) {
      if ((aValue & (1 << j)) != 0) {
        result.append('1');
      } else {
        result.append('0');
      }
      // A space follows each group of eight bits, counted from bit 0, so 5 ends in "00000101 "
      // with a trailing space.
      if (j % 8 == 0) {
        result.append(' ');
      }
    }
    return result.toString();
  }

  public static String format(long aValue) {
    StringBuffer result = new StringBuffer(80);
    //show decimal as well
    result.append(StringTools.padR(aValue + "", ' ', 11));
    result.append(" = ");
    for (long j = 63; j >= 0; --j) {
      if ((aValue & (1L << j)) != 0) {
        result.append('1');
      } else {
        result.append('0');
      }
      if (j % 8 == 0) {
        result.append(' ');
      }
    }
    return result.toString();
  }


}
