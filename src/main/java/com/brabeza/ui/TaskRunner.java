package com.brabeza.ui;

import javax.swing.SwingUtilities;

/**
 * Runs one job at a time on a background thread; the program is busy and
 * the filter locked until the job ends or is stopped.
 */
public class TaskRunner {

    private Thread worker = null;

    /** Stops a running job, then runs the given one in the background. */
    synchronized void run(final Runnable job) {
        stop();
        SPVFrame.startBusy();
        FilterLock.setLocked(true);
        worker = new Thread(() -> {
            final Thread self = Thread.currentThread();
            try {
                job.run();
            } finally {
                SwingUtilities.invokeLater(() -> finish(self));
            }
        });
        worker.setDaemon(true);
        worker.start();
    }

    /** Interrupts the running job; a job checks its interrupt flag and drops its result. */
    synchronized void stop() {
        if (worker != null) {
            worker.interrupt();
            finish(worker);
        }
    }

    // Ends the busy state when t is still the running job.
    private synchronized void finish(Thread t) {
        if (worker == t) {
            worker = null;
            FilterLock.setLocked(false);
            SPVFrame.endBusy();
        }
    }
}
