/*
 * Runs one of three static Pm methods on a stored Pm target when executed, selected by the integer
 * given to the constructor.
 */
package app.dispatch2;

import com.inmobi.media.Pm;

public final class PmDispatchRunnable implements Runnable {
    public final Pm target;
    public final int selector;

    public PmDispatchRunnable(Pm targetRef, int selectorVal) {
        this.selector = selectorVal;
        this.target = targetRef;
    }

    @Override
    public final void run() {
        // 0 calls Pm.a and 1 calls Pm.b. Every other value, such as 2 or -1, calls Pm.c.
        switch (this.selector) {
            case 0:
                Pm.a(this.target);
                return;
            case 1:
                Pm.b(this.target);
                return;
            default:
                Pm.c(this.target);
                return;
        }
    }
}
