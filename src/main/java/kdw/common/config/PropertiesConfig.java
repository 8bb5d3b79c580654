package kdw.common.config;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.security.AccessControlException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kdw.common.string.StringTools;

/**
 *
 * Configuration parameters. This class supports expansion in values of 
 * nested key patterns like:
 *   base.dir=/home/user 
 *   data.dir=${base.dir}/data
 *   
 * As such kDW.common.config.PropertiesConfig uses ${} internally to denote what should be
 * expanded
 * 
 */
public class PropertiesConfig {

    private final Properties properties = new Properties();

    private static Pattern pattern = Pattern.compile("\\$\\{(.*?)}");

    /**
     * Constructor.
     *
     * @param resourceName name of resource
     * @param clazz class from which to look for resource
     */
    public PropertiesConfig(String resourceName, Class clazz) {
        InputStream is = clazz.getResourceAsStream(resourceName);
        if (is == null) {
            throw new IllegalArgumentException("resource not found: " + resourceName);
        }
        try (InputStream in = is) {
            loadFromStream(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Constructor.
     *
     * @param propertyFile file to read
     */
    public PropertiesConfig(File propertyFile) {
        InputStream is = null;
        try {
            is = new BufferedInputStream(new FileInputStream(propertyFile));
        } catch (FileNotFoundException t) {
            throw new RuntimeException(t);
        }
        try (InputStream in = is) {
            loadFromStream(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Constructor.
     *
     * @param is stream to read
     */
    public PropertiesConfig(InputStream is) {
        loadFromStream(is);
    }

    /**
     * Splits (using <code>delim</code>) value for key and returns it as a 
     * <code>java.util.List</code> of <code>String</code> objects, or null
     * if key does not exist.
     *
     * @param key a <code>String</code> value which is a property key
     * @param delim a <code>String</code> value which contains delimiters
     * @return a <code>List</code> value
     */
    public List getStringList(String key, String delim) {
        String prop = getString(key);
        if (prop == null) {
            return null;
        }
        List list = new LinkedList();

        StringTokenizer st = new StringTokenizer(prop, delim);
        while (st.hasMoreElements()) {
            String value = st.nextToken();
            if (value != null) {
                list.add(value.trim());
            }
        }
        return list;
    }

    /**
     * Splits (using <code>delim</code>) value for key and returns it as a 
     * <code>java.util.Set</code> of <code>String</code> objects, or null
     * if key does not exist.
     *
     * @param key a <code>String</code> value which is a property key
     * @param delim a <code>String</code> value which contains delimiters
     * @return a <code>Set</code> value
     */
    public Set getStringSet(String key, String delim) {
        List list = getStringList(key, delim);
        if (list == null) {
            return null;
        }
        Set set = new LinkedHashSet();
        set.addAll(list);
        return set;
    }

    /**
     * Wrapper method to get an int key from configuration. Will throw 
     * a <code>NumberFormatException</code> if a conversion fails.
     *
     * @param what property key
     * @return an <code>int</code> value
     */
    public int getInteger(String what) {
        return Integer.parseInt(getString(what));
    }

    public float getFloat(String what) {
        return Float.parseFloat(getString(what));
    }

    /**
     * Wrapper method to get typed value for key from configuration.
     * 
     * @param what property key
     * @return a <code>double</code> value
     */
    public double getDouble(String what) {
        return Double.parseDouble(getString(what));
    }

    /**
     * Wrapper method to get typed value for key from configuration.
     * 
     * @param what property key
     * @return a <code>boolean</code> value
     */
    public boolean getBoolean(String what) {
        return getString(what).equalsIgnoreCase("true");
    }

    /**
     * Wrapper method to get typed value for key from configuration.
     * 
     * @param what property key
     * @return a <code>File</code> value
     */
    public File getFile(String what) {
        String fileName = getString(what);
        if (StringTools.isEmpty(fileName)) {
            return null;
        }
        return new File(fileName.trim());
    }

    /**
     * Get <code>kDW.common.config.Version</code> for a key.
     *
     * @param key a <code>String</code> value
     * @return a <code>kDW.common.config.Version</code> value
     */
    public Version getVersion(String key) {
        return new Version(getString(key));
    }

    /**
     * Get <code>String</code> value for a key. 
     * If the property which is being looked up is a System property, then
     * the value associated with that property is returned. 
     * Otherwise a value <code>key</code> is looked up <code>properties</code>
     * 
     * @param key  the property key
     * @return the property value
     */
    public final String getString(String key) {
        String sysProp = null;
        try {
            sysProp = System.getProperty(key);
        } catch (AccessControlException e) {
            // ignore
        }
        if (sysProp != null) {
            return sysProp;
        }
        return properties.getProperty(key);
    }

    /**
     * Get number of property keys in this config object.
     *
     * @return an <code>int</code> value
     */
    public int getSize() {
        return properties.size();
    }

    /**
     * Returns an unmodifieable <code>Set</code> of all keys in this config object. 
     *
     * @return a <code>Set</code> value
     */
    public Set keySet() {
        return Collections.unmodifiableSet(properties.keySet());
    }

    /**
     * Prints for each key -> value pair.
     *
     * @param sink print stream
     */
    public void list(PrintStream sink) {
        int longest = 0;
        int MAX = 50;
        for (Iterator i = this.properties.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            if (key.length() > longest && key.length() < MAX) {
                longest = key.length();
            }
        }

        // man lässt den key sortieren 
        TreeSet ts = new TreeSet(this.properties.keySet());

        for (Iterator i = ts.iterator(); i.hasNext();) {
            String key = (String) i.next();
            String value = this.properties.getProperty(key);
            key = StringTools.padR(key, ' ', longest);
            sink.println(key + " = " + value);
        }
    }

    private void loadFromStream(InputStream is) {
        try {
            properties.load(is);
        } catch (Throwable t) {
            throw new RuntimeException("Could not read properties stream", t);
        }
        expand();
    }

    private void expand() {
        String key = null;
        for (Iterator i = properties.keySet().iterator(); i.hasNext();) {
            key = (String) i.next();
            String value = properties.getProperty(key);
            boolean exit = false;
            while (!exit) {
                Matcher matcher = pattern.matcher(value);
                String nestedKey = null;
                String nestedValue = null;
                while (true) {
                    if (!matcher.find()) {
                        exit = true;
                        break;
                    }
                    nestedKey = matcher.group(1);
                    nestedValue = properties.getProperty(nestedKey);

                    // sanity check: key should not be the same as the nested key
                    if (key.equals(nestedKey)) {
                        throw new RuntimeException("key can not equal nested key");
                    }
                    if (nestedValue != null) {
                        // found a suitable pattern, break this inner loop
                        // and replace in the current value below.
                        break;
                    }

                }
                if (nestedValue != null) {
                    // we found a nested pattern, lets expand this value
                    int beg = matcher.start();
                    int end = matcher.end();
                    
                    value = value.substring(0, beg)
                            + properties.getProperty(nestedKey)
                            + value.substring(end);
                    // store expanded value against key 
                    properties.setProperty(key, value);
                }
            }
        }
    }
}
