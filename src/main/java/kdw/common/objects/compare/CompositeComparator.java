/*
 * Orders objects by asking a list of comparators in turn and returning the first non-zero answer
 * multiplied by the order sign. The list can be appended to, replaced, or reordered by moving one
 * comparator to the front, which changes which criterion decides first.
 */
package kdw.common.objects.compare;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * composite of Comparators, consulted in order until one returns a non-zero result from compare().
 */
public class CompositeComparator implements Comparator, Serializable {

    public static final long serialVersionUID = -6737915557634960691l;

    public final static int ORDER_ASCENDING = 1;
    public final static int ORDER_DESCENDING = -1;

    private List comparators;

    private int order;

    public CompositeComparator() {
        this.comparators = new LinkedList();
        this.order = ORDER_ASCENDING;
    }

    /**
     * returns the earliest non-zero result from the comparators in the composite.
     * responds to the ORDER_ASCENDING/ORDER_DESCENDING order setting.
     */
    public synchronized int compare(Object obj1, Object obj2) {
        for (Iterator i = comparators.iterator(); i.hasNext();) {
            Comparator comparator = (Comparator) i.next();
            int result = comparator.compare(obj1, obj2);
            if (result != 0) {
                // For example, an inner result of 3 with ORDER_DESCENDING (-1) becomes -3.
                return result * order;
            }
        }
        // Zero when the list is empty or every comparator ties.
        return 0;
    }

    public synchronized void makeFirst(Comparator comparator) {
        int index = comparators.indexOf(comparator);
        // The comparator must already be present; otherwise indexOf returns -1 and remove throws
        // IndexOutOfBoundsException.
        comparators.add(0, comparators.remove(index));
    }

    public synchronized void addComparator(Comparator comparator) {
        if (comparators.contains(comparator)) {
            throw new IllegalArgumentException("cannot add the same compartor twice");
        }
        comparators.add(comparator);
    }

    public synchronized void setComparators(List comparators) {
        this.comparators.clear();
        this.comparators.addAll(comparators);
    }

    public synchronized List getComparators() {
        // This is a read-only view backed by the live list, so later changes show through it.
        return Collections.unmodifiableList(comparators);
    }

    public int getOrder() {
        return order;
    }

    public synchronized void setOrder(int order) {
        this.order = order;
    }

}
