/*
 * Checks XMLEntities.normalizeData, which must turn known named entities into characters and leave
 * other ampersand text as written.
 */
package vellalia.xml;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class XMLEntitiesTest {

    @Test
    public void decodesEntities() {
        XMLEntities entities = new XMLEntities();
        // "&x" with no semicolon and "&unknown;" stay as they are. In "a&&eacute;" the first
        // ampersand is kept and the second starts the entity.
        assertEquals("P&G p\u00e2te &x &unknown; a&\u00e9 d\u00e9\nfin", entities.normalizeData(
                "P&G p&acirc;te &x &unknown; a&&eacute; d&eacute;\nfin"));
        assertEquals("a < b & \"c\"", entities.normalizeData("a &lt; b &amp; &quot;c&quot;"));
    }
}
