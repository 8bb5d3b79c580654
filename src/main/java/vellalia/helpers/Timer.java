package vellalia.helpers;

import java.util.Vector;

/**
 * A thread which waits for a specified time and then times out a Timeoutable.
 */
public class Timer extends Thread {

    /**
     * What sort of timer is it.
     * REGULAR and ROBUST timers register with a single monitor thread which checks
     * all registered timers at once. REGULAR timers are timed out by the monitor itself,
     * ROBUST timers are timed out in a separate KILLER thread.
     */
    public static final int
        REGULAR = 0, ROBUST = 1;
    /**
     * Internal types only: the constructor registers REGULAR and ROBUST timers, never MONITOR or
     * KILLER ones.
     */
    static final int
        MONITOR = 2, KILLER = 3;
    
    /**
     * Serves as both the monitor's polling interval in milliseconds and the unit of the public
     * timeout, so setTimeout(5) sets the deadline 5000 ms ahead.
     */
    static final int SLEEP = 1000;
    
    // When this timeout/timer will timeout or has timed out
    long time;
    
    /** The object to time out at the end of the time specified */
    Timeoutable timeoutable;
    /** The type of timer */
    int type;
    /** 
     * A opaque object associated with the timer, passed on when timing out.
     */
    Object handle;

    String name = "Timer-" + ++timerID;

    /**
     * A list of timers.
     */
    static Vector timers = new Vector();
    /**
     * Built unregistered and unstarted; register() starts it when the first timer arrives.
     */
    static Timer monitor = new Timer(0, null, null, MONITOR);

    static int timerID;

    // Always use absolute times internally, deal with relative times 
    // externally (e.g. get/setTimeout).
    public synchronized int getTimeout() {
        // Whole seconds left, truncated: 1999 ms remaining gives 1, and 999 ms gives 0. It is
        // never negative.
        long now = System.currentTimeMillis();
        if (time >= now)
            return (int) (time - now)/SLEEP;
        return 0;
    }

    public boolean isTimedOut() {
        // True once less than one full second remains, not only after the deadline passes.
        return getTimeout() <= 0;
    }

    public synchronized void setTimeout(int t) {
        // t is in seconds.
        setAbsolute(System.currentTimeMillis() + t*SLEEP);
    }
    public synchronized void setAbsolute(long t) {
        time = t;
    }

    public Timer(int time, Timeoutable timeoutable, Object handle, int type) {
	this();
        this.timeoutable = timeoutable;
        this.type = type;
        this.handle = handle;
        // The deadline is set before register(), so the monitor never sees a timer without one.
        setTimeout(time);
        if (this.type == ROBUST || this.type == REGULAR) {
            // ROBUST timers and REGULAR timers have to register
            register(this);
        }
    	setPriority(6);
    }
    
    public Timer(int time, Timeoutable timeoutable, Object handle) {
        this(time, timeoutable, handle, ROBUST);
    }
    
    public Timer(int time) {
        this(time, null, null, REGULAR);
    }
    
    private Timer() {
    }

    public Timeoutable getTimeoutable() {
        return timeoutable;
    }

    public Object getHandle() {
        return handle;
    }

    public int getType() {
        return type;
    }

    /**
     * Overrides Thread.interrupt() without interrupting the thread. It unlists the timer so the
     * monitor never times it out, and sets its time to now so getTimeout() returns 0.
     */
    public void interrupt() {
        timers.removeElement(this);
        time = System.currentTimeMillis();
    }

    public String toString() {
        return name + "(" + type + ")";
    }

    public synchronized void run() {
        if (type == KILLER) {
            timeItOut(timeoutable);
        } else {
            // Keeps track of all registered timers, timing them out
            // in turn (and removing them from the list)
            while (true) {
                try { 
                    sleep(SLEEP);
                } catch (InterruptedException e) { }
                // A copy of the list, as interrupt() may unlist a timer from another thread meanwhile.
                Object[] listed = timers.toArray();
                for (int i = 0; i < listed.length; i++) {
                    Timer timer = (Timer) listed[i];
                    // Unlisting first leaves alone a timer that interrupt() has just unlisted.
                    if (timer.getTimeout() == 0 && timers.removeElement(timer)) {
                        if (timer.getType() == REGULAR) {
                            // REGULAR timers are timed out by the monitor itself
                            timer.timeItOut(timer.getTimeoutable());
                        } else {
                            // ROBUST timers are timed out in their own KILLER thread
                            new Timer(0, timer.getTimeoutable(), timer.getHandle(), KILLER).start();
                        }
                    }
                } 
		// This check holds the same lock as register(). So a timer added concurrently either makes
		// the list non-empty here or starts the replacement.
		synchronized (timers) {
		    if (timers.size() == 0) {
			// A finished Thread cannot be restarted, so a fresh unstarted monitor takes its place
			// for the next register().
			monitor = new Timer(0, null, null, MONITOR);
			break;
		    }
		}
            }
        } 
    }

    /**
     * Exceptions from timeout() are logged and swallowed, so they never end the monitor loop.
     */
    void timeItOut(Timeoutable t) {
        try {
            t.timeout(handle);
        } catch (Exception e) {
            System.err.println("Timeouting of " + t + " caused " + e + " in the thread " + this);
        } 
    }

    static void register(Timer timer) {
	synchronized (timers) {
	    if (!monitor.isAlive()) monitor.start();
	    timers.addElement(timer);
	}
    }

    public static void main(String[] args) {
        for (int i = 0; i < args.length; i++) { // ROBUST timers.
            Timer robust = new Timer(Integer.parseInt(args[i]), null, null, ROBUST);
        }
        try { Thread.sleep(10000); } catch (InterruptedException e) {}
        // If the first batch has emptied the list by now, the monitor has exited, and this batch
        // runs on a new one.
        for (int i = 0; i < args.length; i++) { // ROBUST timers.
            Timer robust = new Timer(Integer.parseInt(args[i]), null, null, ROBUST);
        }
    }
}
