/*
 * Exercises PropertiesConfig and Version: loading from a class resource, a file and a stream,
 * typed getters, nested key expansion, system property overrides and listing, plus version parsing
 * and ordering. Each test builds its own config, and the one system property set is cleared in
 * finally so that later reads see the file value again.
 */
package kdw.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.Arrays;

import kdw.common.PrintVersion;

import org.junit.Test;

public class ConfigTest {

    @Test
    public void readsResourceFileAndStream() throws Exception {
        PropertiesConfig resource = new PropertiesConfig("test.properties", ConfigTest.class);
        // The test.properties resource next to this class holds eight entries; a missing resource
        // is rejected with IllegalArgumentException, as checked below.
        assertEquals(8, resource.getSize());

        File file = File.createTempFile("config", ".properties");
        file.deleteOnExit();
        FileWriter writer = new FileWriter(file);
        writer.write("out.file=  /tmp/out.txt \nempty=\n");
        writer.close();
        PropertiesConfig fromFile = new PropertiesConfig(file);
        // The value is written with spaces around it, so getFile has to trim it to yield
        // /tmp/out.txt; an empty value gives null rather than a File.
        assertEquals(new File("/tmp/out.txt"), fromFile.getFile("out.file"));
        assertNull(fromFile.getFile("empty"));

        PropertiesConfig fromStream = new PropertiesConfig(new ByteArrayInputStream("a=1\n".getBytes()));
        assertEquals(1, fromStream.getInteger("a"));

        try {
            new PropertiesConfig("missing.properties", ConfigTest.class);
            fail("missing resource");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void expandsNestedKeysAndConverts() {
        PropertiesConfig config = new PropertiesConfig("test.properties", ConfigTest.class);
        // log.dir refers to base.dir, which the listing below shows as /home/user, and comes back
        // with that reference already replaced.
        assertEquals("/home/user/data/log", config.getString("log.dir"));
        assertEquals(42, config.getInteger("count"));
        assertEquals(0.5, config.getDouble("ratio"), 0);
        assertEquals(0.5f, config.getFloat("ratio"), 0);
        assertTrue(config.getBoolean("flag"));
        // The list keeps order and the duplicate a, while the set of the same four names drops it
        // and leaves three; an absent key yields null, not an empty list.
        assertEquals(Arrays.asList("a", "b", "c", "a"), config.getStringList("names", ","));
        assertEquals(3, config.getStringSet("names", ",").size());
        assertNull(config.getStringList("none", ","));
        assertEquals(new Version(1, 2, 3), config.getVersion("version"));

        // A system property with the same name wins over the file, so count reads 7 here instead
        // of 42.
        System.setProperty("count", "7");
        try {
            assertEquals(7, config.getInteger("count"));
        } finally {
            System.clearProperty("count");
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        config.list(new PrintStream(out, true));
        // Keys are padded so the equals signs line up: count gets four spaces to match the eight
        // characters of base.dir.
        assertTrue(out.toString().startsWith("base.dir = /home/user" + System.lineSeparator() + "count    = 42"));

        try {
            // A key whose value refers to itself would expand forever, so the constructor throws
            // instead.
            new PropertiesConfig(new ByteArrayInputStream("loop=${loop}".getBytes()));
            fail("a key may not hold itself");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void comparesVersions() {
        Version version = Version.parse("2.10.1");
        assertEquals("2.10.1", version.toString());
        assertEquals(new Version(2, 10, 1), version.clone());
        // Parts compare as numbers, so 2.10.1 is newer than 2.9.9 even though the text 2.1 would
        // sort before 2.9.
        assertTrue(version.compareTo(new Version("2.9.9")) > 0);
        assertTrue(version.compareTo(new Version(2, 10, 2)) < 0);
        // compareTo also accepts a version string.
        assertEquals(0, version.compareTo("2.10.1"));
        assertTrue(!version.equals(new Version(2, 10, 0)));
    }

    @Test
    public void readsItsOwnVersion() {
        Version version = PrintVersion.getVersion();
        // The version read for this library must be above a Version built with no arguments, and
        // the banner for its jar must contain it.
        assertTrue(version.compareTo(new Version()) > 0);
        assertTrue(VersionSupport.getBanner(PrintVersion.JAR_FILE_NAME).contains(version.toString()));
    }
}
