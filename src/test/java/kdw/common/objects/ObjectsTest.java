/*
 * Tests the object utilities one at a time: a time-evicting cache, field constraints that append
 * errors to a shared list, a stack and a one-based matrix, composite date ordering, a map kept
 * sorted by value, printing and deep copying of a MutableObject, and per-code messages in
 * BaseException. The nested Item and CodedException classes give MutableObject and BaseException
 * concrete subclasses to act on.
 */
package kdw.common.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kdw.common.exception.BaseException;
import kdw.common.objects.cache.TimeCache;
import kdw.common.objects.compare.CompositeComparator;
import kdw.common.objects.compare.DateComparator;
import kdw.common.objects.constraints.ArrayConstraint;
import kdw.common.objects.constraints.ConstraintError;
import kdw.common.objects.constraints.StringConstraint;
import kdw.common.objects.copy.DeepCopy;
import kdw.common.objects.maps.ValueSortedMap;
import kdw.common.objects.matrix.ArrayMatrix;
import kdw.common.objects.stack.FastStack;

import org.junit.Test;

public class ObjectsTest {

    @Test
    public void evictsExpiredEntries() throws Exception {
        TimeCache cache = new TimeCache(1, 1);
        cache.put("key", "value");
        assertEquals("value", cache.get("key"));
        // With both TimeCache arguments at 1, two and a half seconds is enough for the entry to
        // expire and be swept.
        Thread.sleep(2500);
        // swept by the eviction thread, not by a look-up
        assertEquals(0, cache.getSize());
        assertNull(cache.get("key"));
    }

    @Test
    public void validatesConstraints() {
        // Each validate call appends its errors here, so the expected list reads in call order.
        List errors = new ArrayList();
        new StringConstraint("title", false, 3, 5).validate("abcd", errors);
        // A null on a field that disallows null adds two errors, STRING_TOO_SHORT and then
        // NULL_NOT_ALLOWED. The nullable note field adds none, which is why five calls give five
        // messages and none of them names note.
        new StringConstraint("title", false, 3, 0).validate(null, errors);
        new StringConstraint("note", true, 3, 0).validate(null, errors);
        // Three elements against a limit of 2 is too large; the next call passes a String where
        // int[] is required.
        new ArrayConstraint("items", false, int[].class, 2).validate(new int[3], errors);
        new ArrayConstraint("items", true, int[].class, 2).validate("x", errors);
        List messages = new ArrayList();
        for (Object error : errors) {
            messages.add(((ConstraintError) error).getMessage());
        }
        assertEquals(Arrays.asList("title - STRING_TOO_LONG", "title - STRING_TOO_SHORT", "title - NULL_NOT_ALLOWED",
                "items - ARRAY_TOO_LARGE", "items - INVALID_DATA_TYPE"), messages);
        try {
            // The element type must be an array class, so String.class fails at construction.
            new ArrayConstraint("items", true, String.class, 2);
            fail("not an array type");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void stacksAndMatrices() {
        FastStack stack = new FastStack(Arrays.asList("a", "b"));
        // The last list element ends up on top, so b comes off first; after c is pushed the stack
        // holds a and c.
        assertEquals("b", stack.pop());
        stack.push("c");
        assertEquals("c", stack.peek());
        assertEquals(2, stack.size());
        stack.pop();
        stack.pop();
        assertTrue(stack.isEmpty());

        ArrayMatrix matrix = new ArrayMatrix(2, 3);
        // Rows and columns start at 1, so (2, 3) is the last cell of a 2 by 3 matrix and (0, 1) is
        // out of range.
        matrix.set(2, 3, "x");
        assertEquals("x", matrix.get(2, 3));
        assertTrue(matrix.isEmpty(1, 1));
        // toString prints the size, then one bracketed row per line with cells separated by a
        // comma set between spaces.
        assertEquals("Size = ( 2 , 3 )\n[null , null , null ]\n[null , null , x ]\n", matrix.toString());
        assertEquals("x", matrix.remove(2, 3));
        try {
            matrix.get(0, 1);
            fail("rows start at 1");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void sortsWithComparators() {
        Date early = new Date(1000);
        Date late = new Date(2000);
        List dates = new LinkedList(Arrays.asList(null, late, early));
        CompositeComparator comparator = new CompositeComparator();
        comparator.addComparator(new DateComparator());
        dates.sort(comparator);
        // In ascending order null is placed after the dates; reversing the order below puts it
        // first.
        assertEquals(Arrays.asList(early, late, null), dates);
        comparator.setOrder(CompositeComparator.ORDER_DESCENDING);
        dates.sort(comparator);
        assertEquals(Arrays.asList(null, late, early), dates);
        try {
            // getComparators returns the DateComparator added above, and adding that same instance
            // again is rejected.
            comparator.addComparator((Comparator) comparator.getComparators().get(0));
            fail("added twice");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void sortsMapByValue() {
        ValueSortedMap map = new ValueSortedMap();
        map.put("c", 1);
        map.put("a", 3);
        map.put("b", 1);
        // Entries sort by value, and the tie between b and c (both 1) falls in key order, ahead of
        // a (3).
        assertEquals(Arrays.asList("b", "c", "a"), new ArrayList(map.keySet()));
        // values() returns a List in the same order as the keys.
        assertEquals(Arrays.asList(1, 1, 3), map.values());
        List entryKeys = new ArrayList();
        for (Object entry : map.entrySet()) {
            entryKeys.add(((Map.Entry) entry).getKey());
        }
        assertEquals(Arrays.asList("b", "c", "a"), entryKeys);
        // Descending reverses the ties as well, so c now comes before b.
        ValueSortedMap descending = new ValueSortedMap(ValueSortedMap.ORDER_DESCENDING);
        descending.putAll(map);
        assertEquals(Arrays.asList("a", "c", "b"), new ArrayList(descending.keySet()));
        assertEquals(Arrays.asList(3, 1, 1), descending.values());
        entryKeys.clear();
        for (Object entry : descending.entrySet()) {
            entryKeys.add(((Map.Entry) entry).getKey());
        }
        assertEquals(Arrays.asList("a", "c", "b"), entryKeys);
        // a null value sorts first
        map.put("d", null);
        // The null value sorts ahead of every number, so d comes first.
        assertEquals(Arrays.asList("d", "b", "c", "a"), new ArrayList(map.keySet()));
        assertEquals(Arrays.asList(null, 1, 1, 3), map.values());
        entryKeys.clear();
        for (Object entry : map.entrySet()) {
            entryKeys.add(((Map.Entry) entry).getKey());
        }
        assertEquals(Arrays.asList("d", "b", "c", "a"), entryKeys);
    }

    @Test
    public void printsAndCopiesMutableObjects() {
        Item item = new Item();
        item.setName("pen");
        item.getTags().add("red");
        item.getTags().add("new");
        // hashCode comes from the name, so the name must be set before printing; the tags list
        // prints its elements run together as rednew.
        assertEquals(Item.class.getName() + "@" + item.hashCode() + "={name=pen,\n tags={rednew}}", item.toString());

        // The copy is a separate Item that is equal by name and tags, with tag order kept.
        Item copy = (Item) DeepCopy.copy(item);
        assertNotSame(item, copy);
        assertEquals(item, copy);
        assertEquals(Arrays.asList("red", "new"), copy.getTags());
        // Listeners can still be registered on the copy.
        copy.addPropertyChangeListener(event -> {
        });
    }

    @Test
    public void registersErrorCodes() {
        CodedException exception = new CodedException("disk full", CodedException.ERR_FULL);
        assertEquals(CodedException.ERR_FULL, exception.getErrorCode());
        assertEquals("no space left disk full", exception.getMessage());
        // With ERR_NOT_SET and a null message, only the registered text and its trailing space
        // remain.
        assertEquals("internal error ", new CodedException(null, BaseException.ERR_NOT_SET).getMessage());
        try {
            // Only registered codes are accepted, and 99 has no message.
            exception.setErrorCode(99);
            fail("code not registered");
        } catch (IllegalArgumentException expected) {
        }
    }

    public static class Item extends MutableObject {
        private String name;
        private List tags = new ArrayList();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List getTags() {
            return tags;
        }

        /**
         * Equality compares name and tags; hashCode uses only the name, which stays consistent
         * because equal Items share a name.
         */
        public boolean equals(Object obj) {
            return obj instanceof Item && ((Item) obj).name.equals(name) && ((Item) obj).tags.equals(tags);
        }

        public int hashCode() {
            return name.hashCode();
        }
    }

    static class CodedException extends BaseException {
        static final int ERR_FULL = 1;

        static {
            // The static block ties the text to code 1 before any CodedException is built;
            // BaseException puts that text before the message, giving no space left disk full.
            addMessage(ERR_FULL, "no space left");
        }

        CodedException(String message, int code) {
            super(message, null, code);
        }
    }
}
