/*
 * Wraps a cached value with an absolute expiry time, set when it is built to the current clock
 * plus the given lifetime.
 */
package kdw.common.objects.cache;

class CacheObject {
    private Object object;
    private long expireTime;

    protected CacheObject(Object object, long lifeTimeMillis) {
        super();
        this.object = object;
        expireTime = System.currentTimeMillis() + lifeTimeMillis;
    }

    public Object getObject() {
        return object;
    }

    public boolean isExpired() {
        // Strictly greater, so an entry is still live at its exact expiry millisecond.
        return System.currentTimeMillis() > expireTime;
    }
}
