package kdw.common.objects;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Base class for mutable objects.
 */
public abstract class MutableObject implements Serializable {
    /** track class changes */
    private static final long serialVersionUID = 7902971632143872731L;

    // the property change support is not serialized; readObject makes a new one
    protected transient PropertyChangeSupport propertyChangeSupport;

    /**
     * Constructor for MutableObject.
     */
    protected MutableObject() {
        super();
        propertyChangeSupport = new PropertyChangeSupport(this);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        propertyChangeSupport = new PropertyChangeSupport(this);
    }

    public abstract boolean equals(Object obj);

    public abstract int hashCode();

    /**
     * Adds a listener to all property changes for this object.
     * 
     * @param listener
     *            the listener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Adds a listener to property changes for the specified field.
     * 
     * @param prop
     *            the property name
     * @param listener
     *            the listener
     */
    public void addPropertyChangeListener(String prop, PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(prop, listener);
    }

    /**
     * Removes a listener for all properties for this object.
     * 
     * @param listener
     *            the listener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Removes a listener for the specified property.
     * 
     * @param prop
     *            the property name
     * @param listener
     *            the listener
     */
    public void removePropertyChangeListener(String prop, PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(prop, listener);
    }

    /**
     * Returns a string representation of this object.
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Any exception from introspection or from a getter is rethrown wrapped in an unchecked
        // RuntimeException.
        try {
            // Stopping introspection at Object excludes getClass(), so no "class" property is
            // printed.
            BeanInfo info = Introspector.getBeanInfo(this.getClass(), Object.class);
            PropertyDescriptor[] props = info.getPropertyDescriptors();

            StringBuffer buffer = new StringBuffer(500);

            Object value = null;

            buffer.append(this.getClass().getName());
            // This uses the subclass's own hashCode rather than the identity hash, so equal
            // objects print the same prefix.
            buffer.append("@").append(hashCode());
            buffer.append("={");

            for (int i = 0; i < props.length; i++) {
                // Properties are separated by a comma and a newline, with no separator before the
                // first.
                if (i != 0) {
                    buffer.append(",\n ");
                }
                buffer.append(props[i].getName());
                buffer.append("=");
                // A property without a getter still prints its name and "=", with no value after
                // it.
                if (props[i].getReadMethod() != null) {
                    value = props[i].getReadMethod().invoke(this, null);
                    // A nested MutableObject is printed through its own toString, so its
                    // properties appear inline.
                    if (value instanceof MutableObject) {
                        buffer.append(value.toString());
                    } else if (value instanceof Collection) {
                        buffer.append("{");
                        // Collection elements and map entries are joined with no separator between
                        // them.
                        for (Object element : (Collection) value) {
                            buffer.append(element);
                        }
                        buffer.append("}");
                    } else if (value instanceof Map) {
                        buffer.append("{");
                        Map map = (Map) value;
                        for (Object key : map.keySet()) {
                            Object mapValue = map.get(key);
                            buffer.append(key + "=");
                            buffer.append(mapValue);
                        }
                        buffer.append("}");
                    } else {
                        // append(Object) writes "null" when the getter returns null.
                        buffer.append(value);
                    }
                }
            }

            buffer.append("}");

            return buffer.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
