/*
 * Covers formatting and string helpers: the bit patterns of ints and longs, numbers with metric
 * prefixes, classpath resource reading, compact string storage, and an HTML filter that escapes
 * tags it does not allow.
 */
package kdw.common.string;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import kdw.common.html.HTMLFilter;

import org.junit.Test;

public class StringTest {

  @Test
  public void formatsBits() {
    // An int prints as its decimal value padded with spaces, then four bytes of bits with the most
    // significant first, each followed by a space.
    assertEquals("5           = 00000000 00000000 00000000 00000101 ", BitFormat.format(5));
    // A long gives eight bytes, and -1 sets every bit.
    assertTrue(BitFormat.format(-1L).endsWith(" = " + "11111111 ".repeat(8)));
    // Bit 40 is the lowest bit of the sixth byte from the right, so a 1 is followed by five zero
    // bytes.
    assertTrue(BitFormat.format(1L << 40).contains(" 00000001 00000000 00000000 00000000 00000000 00000000 "));
  }

  @Test
  public void formatsMetric() {
    // The second argument is the number of decimals: 1500 becomes 1.5 with k, 0.002 becomes 2 with
    // m, and zero takes no prefix.
    assertEquals("1.5k", MetricFormat.format(1500, 1));
    assertEquals("2m", MetricFormat.format(0.002, 0));
    assertEquals("0.00", MetricFormat.format(0, 2));
    assertEquals("1M", MetricFormat.format(1e6, 0));
    try {
      // 1e30 is beyond every prefix the formatter knows, so it throws.
      MetricFormat.format(1e30, 0);
      fail("no prefix for 1e30");
    } catch (IllegalArgumentException expected) {
    }
  }

  @Test
  public void readsResources() throws Exception {
    String text = ResourceTools.getAsString("/kdw/common/config/test.properties");
    assertTrue(text.startsWith("base.dir=/home/user"));
    // The relative path resolves against this class's package, kdw/common/string, and reaches the
    // same file as the absolute path above.
    assertEquals(text.length(), ResourceTools.getBytes("../config/test.properties", StringTest.class).length);
    try {
      ResourceTools.getBytes("missing.txt");
      fail("missing resource");
    } catch (IllegalArgumentException expected) {
    }
  }

  @Test
  public void storesSmallStrings() {
    SmallString small = new SmallString("caf\u00e9");
    assertEquals("caf\u00e9", small.toString());
    assertTrue(small.equals("caf\u00e9"));
    // café sorts below cafe here, whereas String.compareTo would put é after e, so SmallString
    // orders by its own rule.
    assertTrue(small.compareTo("cafe") < 0);
    assertTrue(small.compareTo(new SmallString("ca")) > 0);
    assertTrue(new SmallString("ca").compareTo(small) < 0);
    // An empty string is stored as nothing and prints as null.
    assertNull(new SmallString("").toString());
    assertEquals(1, new java.util.HashSet(java.util.Arrays.asList(small, new SmallString("caf\u00e9"))).size());
  }

  @Test
  public void filtersHtml() {
    StringBuffer html = new StringBuffer("<b>bold</b><script src=x>run()</script><BR/>");
    // The buffer is changed in place: allowed tags such as b and BR stay, while the script tags
    // have their angle brackets escaped.
    HTMLFilter.filter(html);
    assertEquals("<b>bold</b>&lt;script src=x&gt;run()&lt;/script&gt;<BR/>", html.toString());
    html = new StringBuffer("<a href=\"page.html\">p</a><img src=x onerror=run()><a href=\"javascript:run()\">j</a>");
    HTMLFilter.filter(html);
    // A plain href is kept, but img with an event attribute and a javascript: link are escaped;
    // the closing tag after the escaped link is left as it is.
    assertEquals("<a href=\"page.html\">p</a>&lt;img src=x onerror=run()&gt;&lt;a href=\"javascript:run()\"&gt;j</a>",
        html.toString());
  }
}
