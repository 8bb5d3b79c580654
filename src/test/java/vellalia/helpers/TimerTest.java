/*
 * Checks Timer through its time-outs. Timers that share one Timeoutable push their handles into a
 * bounded queue, which the test reads with polls limited to five seconds each. The test covers
 * both constructor forms, cancelling a timer by interrupt, and a time-out callback that interrupts
 * another pending timer.
 */
package vellalia.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TimerTest {

    @Test
    public void timesOutWithHandle() throws Exception {
        // Capacity 2 fits the two handles expected at once. A further add to a full queue would
        // throw in the callback, not in the test.
        final BlockingQueue handles = new ArrayBlockingQueue(2);
        Timeoutable timeoutable = new Timeoutable() {
            public void timeout(Object handle) {
                handles.add(handle);
            }
        };
        long start = System.currentTimeMillis();
        new Timer(1, timeoutable, "robust");
        new Timer(1, timeoutable, "regular", Timer.REGULAR);
        Set timedOut = new HashSet();
        // poll gives null after five seconds with nothing queued, and a null in the set fails the
        // equality below.
        timedOut.add(handles.poll(5, TimeUnit.SECONDS));
        timedOut.add(handles.poll(5, TimeUnit.SECONDS));
        assertEquals(new HashSet(Arrays.asList("robust", "regular")), timedOut);
        // With a timeout argument of 1, at least 900 ms must pass before both handles arrive.
        assertTrue(System.currentTimeMillis() - start >= 900);

        Timer interrupted = new Timer(1, timeoutable, "interrupted");
        interrupted.interrupt();
        // After interrupt, the timer is expected to report a timeout of 0.
        assertEquals(0, interrupted.getTimeout());
        // The wait runs well past the 1-unit time-out, so an interrupt that did not cancel the
        // timer would leave a handle in the queue.
        Thread.sleep(2500);
        assertTrue(handles.isEmpty());

        // a time-out that interrupts a timer listed before its own
        final Timer earlier = new Timer(100, timeoutable, "earlier");
        new Timer(1, new Timeoutable() {
            public void timeout(Object handle) {
                earlier.interrupt();
            }
        }, "canceller", Timer.REGULAR);
        new Timer(2, timeoutable, "later");
        // "earlier" is set far beyond the poll limit and is interrupted from inside the
        // canceller's callback. The later timer must still fire afterwards.
        assertEquals("later", handles.poll(5, TimeUnit.SECONDS));
    }
}
