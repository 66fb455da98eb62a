/*
 * Runs ub_2.c (selector 0), ub_2.b (selector 1) or ub_2.a (every other value) on a stored ub_2
 * when the Runnable executes.
 */
package app.dispatch5;

import com.inmobi.media.ub_2;

public final class UbRunnable implements Runnable {
    public final int selector;
    public final ub_2 target;

    public UbRunnable(ub_2 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
                switch (selector) {
            case 0: ub_2.c(this.target); return;
            case 1: ub_2.b(this.target); return;
            default: ub_2.a(this.target); return;
}
    }
}
