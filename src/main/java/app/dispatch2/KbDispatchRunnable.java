/*
 * Keeps a kb_2 target and, on run(), calls one of three static kb_2 methods on it, chosen by the
 * constructor's selector.
 */
package app.dispatch2;

import com.inmobi.media.kb_2;

public final class KbDispatchRunnable implements Runnable {
    public final kb_2 target;
    public final int selector;

    public KbDispatchRunnable(kb_2 targetRef, int selectorVal) {
        this.selector = selectorVal;
        this.target = targetRef;
    }

    @Override
    public final void run() {
        // 0 runs kb_2.c and 1 runs kb_2.a. Every other value, e.g. 2 or 5, runs kb_2.b.
        switch (this.selector) {
            case 0:
                kb_2.c(this.target);
                return;
            case 1:
                kb_2.a(this.target);
                return;
            default:
                kb_2.b(this.target);
                return;
        }
    }
}
