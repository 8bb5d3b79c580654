package vellalia.helpers;

/**
 * An object that a Timer times out when its time has come.
 */
public interface Timeoutable {

    /**
     * Called by the Timer when the timeout has been reached.
     *
     * @param handle the opaque object that was given to the Timer
     */
    public void timeout(Object handle);
}
