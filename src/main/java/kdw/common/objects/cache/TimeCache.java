/*
 * Keeps key-value pairs in a HashMap, each wrapped in a CacheObject that expires a fixed number of
 * seconds after it was put. Expired entries are dropped lazily when contains or get looks them up.
 * With the two-argument constructor, a daemon thread also sweeps the whole map periodically
 * through evictStaleObjects. All public methods synchronize on the cache, so the sweep and callers
 * do not touch the map at the same time, and get can call contains under the same reentrant lock.
 */
package kdw.common.objects.cache;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import kdw.common.thread.ThreadUtils;

public class TimeCache implements Cache {
    private static final Logger logger = Logger.getLogger(TimeCache.class.getName());

    private int lifeTimeSeconds;

    private HashMap map;

    private transient CacheEvictionThread evictionThread;

    public TimeCache(int lifeTimeSeconds) {
        this.map = new HashMap();
        this.lifeTimeSeconds = lifeTimeSeconds;
    }

    public TimeCache(int lifeTimeSeconds, int evictionPeriodSeconds) {
        this(lifeTimeSeconds);
        evictionThread = new CacheEvictionThread(this, evictionPeriodSeconds);
        evictionThread.start();
    }

    @Override
    public synchronized boolean contains(Object key) {
        CacheObject cacheObject = (CacheObject) map.get(key);
        if (cacheObject == null) {
            return false;
        }
        if (cacheObject.isExpired()) {
            // Removing here purges an expired entry on lookup even when there is no eviction
            // thread.
            map.remove(key);
            return false;
        }
        return true;
    }

    @Override
    public synchronized void put(Object key, Object value) {
        // The long literal makes the multiplication 64-bit: for example, 3,000,000 seconds gives
        // 3,000,000,000 ms instead of overflowing int.
        long lifeTimeMillis = lifeTimeSeconds * 1000l;
        CacheObject cacheObject = new CacheObject(value, lifeTimeMillis);
        map.put(key, cacheObject);
    }

    @Override
    public synchronized Object get(Object key) {
        if (!contains(key)) {
            return null;
        }
        // contains has just confirmed a live entry under the same lock, so this lookup is not
        // null.
        CacheObject cacheObject = (CacheObject) map.get(key);
        return cacheObject.getObject();
    }

    @Override
    public synchronized int getSize() {
        return map.size();
    }

    @Override
    public synchronized void deleteAll() {
        map = new HashMap();
    }

    public synchronized void evictStaleObjects() {
        for (Iterator i = map.keySet().iterator(); i.hasNext();) {
            Object key = i.next();
            CacheObject value = (CacheObject) map.get(key);
            if (value.isExpired()) {
                // Removing through the iterator avoids a ConcurrentModificationException from the
                // key set view.
                i.remove();
            }
        }
    }

    private static class CacheEvictionThread extends Thread {

        private long periodMilliSeconds;
        // weak so the thread does not keep the cache alive
        private WeakReference cacheReference;

        public CacheEvictionThread(TimeCache cache, int periodSeconds) {
            this.cacheReference = new WeakReference(cache);
            this.periodMilliSeconds = periodSeconds * 1000L;
            setName("CacheEvictionThread-" + periodMilliSeconds);
            setDaemon(true);
        }

        public void run() {
            while (true) {
                ThreadUtils.sleep(periodMilliSeconds);
                TimeCache cache = (TimeCache) cacheReference.get();
                // Once the cache has been garbage collected, there is nothing left to sweep and
                // the thread ends.
                if (cache == null) {
                    return;
                }

                long start = System.currentTimeMillis();
                cache.evictStaleObjects();
                long duration = System.currentTimeMillis() - start;
                logger.fine("eviction took "+duration);
            }
        }
    }
}
