package com.brabeza.ui;

/**
 * Busy state of the program: a counter of running jobs.
 */
public class Environment {

    private static int busy = 0;

    /** Returns true while at least one job runs. */
    public static synchronized boolean isBusy() {
        return busy > 0;
    }

    /** Counts a job in (true) or out (false). */
    public static synchronized void setBusy(boolean on) {
        busy = on ? busy + 1 : Math.max(0, busy - 1);
    }
}
