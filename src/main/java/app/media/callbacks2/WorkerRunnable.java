/*
 * Runs one of two methods on a stored c1 when executed as a Runnable. Selector 0 calls b, and
 * every other value, including negatives, calls c.
 */
package app.media.callbacks2;

import com.mediatrust.mediafilter.c1;

public final class WorkerRunnable implements Runnable {
    public final int selector;
    public final c1 worker;

    public WorkerRunnable(c1 worker, int selector) {
        this.selector = selector;
        this.worker = worker;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                worker.b();
                return;
            default:
                worker.c();
                return;
        }
    }
}
