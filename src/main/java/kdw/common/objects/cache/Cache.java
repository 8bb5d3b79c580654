package kdw.common.objects.cache;

/**
 * Key-value cache whose entries may expire under an eviction policy. get returns null both for
 * absent keys and for expired ones.
 */
public interface Cache {

    /**
     * returns whether the object is contained in the cache and hasn't expired based upon the cache's eviction policy
     * 
     * @param key
     * @return
     */
    boolean contains(Object key);

    /**
     * associates the object with the key in the cache based upon the cache's eviction policy
     * 
     * @param key
     * @param cachedObject
     */
    void put(Object key, Object cachedObject);

    /**
     * returns the object from the cache associated with the key
     * 
     * @param key
     * @return the cached object associated with the key or null
     */
    Object get(Object key);

    /**
     * returns the current size of this cache.
     * 
     * @return
     */
    int getSize();
    
    /**
     * removes all entries from the cache, leaving an empty cache.
     */
    void deleteAll();

}
