/*
 * Extends HashMap so that its key, value and entry views come back as new collections sorted by
 * mapped value, with ties broken by key, in ascending or descending order. Storage and lookup stay
 * those of HashMap; each view method builds a fresh snapshot, so later changes to the map do not
 * appear in it. The ValueComparator reads values through mapReference to order keys, and the Entry
 * class orders itself by value then key for entrySet.
 */
package kdw.common.objects.maps;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class ValueSortedMap extends HashMap implements Map{

  private static final long serialVersionUID = 47606049066L;
  public static final int ORDER_DESCENDING = -1;
  public static final int ORDER_ASCENDING = 1;

  /**
   * Points at this map so the inner comparator can look up values for the keys it compares.
   */
  private Map mapReference;
  private Comparator valueComparator;

  public ValueSortedMap(){
    valueComparator = new ValueComparator(ValueSortedMap.ORDER_ASCENDING);
    mapReference = this;
  }

  public ValueSortedMap(int sortOrder){
    valueComparator = new ValueComparator(sortOrder);
    mapReference = this;
  }

  /**
    * returns values from the map sorted by scalar value
    */
  public Collection values(){
    Collection collection = super.values();
    LinkedList list = new LinkedList(collection);
    Collections.sort(list, Comparator.nullsFirst(Comparator.naturalOrder()));
    // A descending map reverses the ascending list, so nulls move to the end: values 3, null, 1
    // give null, 1, 3 ascending and 3, 1, null descending.
    if(((ValueComparator)valueComparator).order < 0)
      Collections.reverse(list);
    return list;
  }

  /**
    * returns valueSortedMapEntries from the
    * valueSortedMap sorted by value, then by key
    */ 
  public Set entrySet(){
    // Entries sort through their own compareTo; descending order reverses it instead of using the
    // value comparator.
    Set entrySet = ((ValueComparator)valueComparator).order < 0
          ? new TreeSet(Collections.reverseOrder()) : new TreeSet();
    Set keySet = super.keySet();
    Iterator i = keySet.iterator();
    Object key;

    while(i.hasNext()){
      key = i.next();
      Object value = get(key);
      Entry vSortedEntry = new ValueSortedMap.Entry(key, value);
      entrySet.add(vSortedEntry);
    }

    return entrySet;
  }

  public class Entry implements Map.Entry, Comparable{
    private Object key;
    private Object value; 
    public Entry(Object key, Object value){
      this.key = key;
      this.value = value;
    }

    public Object getKey(){
      return key;
    }

    public Object getValue(){
      return value;
    }

    public Object setValue(Object object){
      Object objHolder = this.value;
      this.value = object;
      // Writes the new value through to the map as well, but an entry already held in a sorted
      // snapshot keeps its position.
      ValueSortedMap.this.put(key, object);
      return objHolder;
    }

    public int compareTo(Object object){

      // sort by value then subsort by key
      if(object == null)
            throw new NullPointerException();
      Comparable valueComparable = 
            (Comparable)((Entry)object).getValue();

      // Equal values, including two nulls, fall back to comparing keys, which must then be
      // Comparable.
      if(valueComparable == null ? value == null : valueComparable.equals(value)){
        Comparable keyComparable = (Comparable)((Entry)object).getKey();
        Comparable keyThisEntry = (Comparable)key;  
        return keyThisEntry.compareTo(keyComparable);      
      }
      // null values sort first
      if(value == null || valueComparable == null)
        return value == null ? -1 : 1;
      return ((Comparable)value).compareTo(valueComparable);      
    }

    public boolean equals(Object object){
      return ((Entry)object).getValue().equals(value)
            && ((Entry)object).getKey().equals(key);
    }

    public int hashCode(){
      return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }
  }

  /**
    * sort keys on mapped values and sub sorts on keys
    */

  public Set keySet(){
    Set keySet = super.keySet();
    SortedSet sortedMapKeys = new TreeSet(valueComparator);
    sortedMapKeys.addAll(keySet);
    return sortedMapKeys;
  }

  public class ValueComparator implements Comparator{
    private int order = ORDER_ASCENDING;
    public ValueComparator(int order){
      this.order = order;
    }

    /**
     * Keys are ordered by their values, then by key; with map {a=2, b=1}, ascending gives b, a and
     * descending gives a, b, since the result is multiplied by order.
     */
    public int compare(Object objectA, Object objectB){

      // compare on value
      Comparable valueA = (Comparable)mapReference.get(objectA);
      Comparable valueB = (Comparable)mapReference.get(objectB);

      if(valueA == null){
        return -1;
      }
      if(valueB == null){
        return 1;
      }

      int result = valueA.compareTo(valueB);

      // subsort of keys
      if(result == 0){
        Comparable keyA = (Comparable)objectA;
        Comparable keyB = (Comparable)objectB;
        result = keyA.compareTo(keyB);
      }

      return result * order;
    }
  }
}
