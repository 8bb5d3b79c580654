package kdw.common.string;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class MetricFormat {

  //Y	1e24	yotta
  //Z	1e21	zetta
  //E	1e18	exa
  //P	1e15	peta
  //T	1e12	tera
  //G	1e9	giga
  //M	1e6	mega
  //k	1e3	kilo
  //	10^0	(there is no prefix for unity)
  //m	10-3	milli
  //mu	10-6	micro
  //n	10-9	nano
  //p	10-12	pico
  //f	10-15	femto
  //a	10-18	atto
  //z	10-21	zepto
  //y	10-24	yocto
  private static final String[] prefixes = {"y", "z", "a", "f", "p", "n", "\u00B5", "m", "", "k", "M", "G", "T", "P", "E", "Z", "Y"};

  public static String format(double aValue, int aNumDecimalDigits) {
    if (aNumDecimalDigits < 0) {
      throw new IllegalArgumentException("precission can not be less than zero");
    }
    double dExp = logBaseN(10, Math.abs(aValue));
    // Zero has a log of minus infinity; treating it as exponent 0 formats it with no prefix.
    if (Double.isInfinite(dExp)) {
      dExp = 0;
    }
    // Picks the group of three decades, e.g. 1500 gives log 3.18 and exponent 1, so "1.5k" with
    // one decimal; 0.002 gives -2.7 and exponent -1, so "2m".
    int exponent = (int)Math.floor(dExp / 3);
    if (exponent < -8 || exponent > 8) {
      throw new IllegalArgumentException("number out of range " + aValue + " no metric prefix.");
    }
    double userValue = aValue / Math.pow(10, 3 * exponent);
    // Index 8 is the unprefixed entry, so the range check keeps exponent + 8 within the 17
    // prefixes.
    String prefix = prefixes[exponent + 8];
    NumberFormat numberFormatter = new DecimalFormat();
    numberFormatter.setMaximumFractionDigits(aNumDecimalDigits);
    numberFormatter.setMinimumFractionDigits(aNumDecimalDigits);
    String result = numberFormatter.format(userValue);
    return result + prefix;
  }

  private static double logBaseN(int aN, double aX) {
    // log10 is exact for powers of ten, where the quotient of logs can fall just short
    if (aN == 10) {
      return Math.log10(aX);
    }
    return Math.log(aX) / Math.log(aN);
  }
}
