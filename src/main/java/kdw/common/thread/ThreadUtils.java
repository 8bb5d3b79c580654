package kdw.common.thread;

/**
 * Thread helpers.
 */
public class ThreadUtils {

    /**
     * Sleeps for the given time. An interrupt ends the sleep early and is otherwise ignored.
     *
     * @param millis time to sleep in milliseconds
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // woken early
        }
    }
}
