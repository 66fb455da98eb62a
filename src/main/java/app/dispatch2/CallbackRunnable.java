/*
 * Wraps one of four no-argument calls on a captured ib_2 instance as a Runnable, chosen by the
 * selector set at construction.
 */
package app.dispatch2;

import com.inmobi.media.ib_2;

// Runs one of several ib_2 callbacks, chosen by selector.
public final class CallbackRunnable implements Runnable {
    public final int selector;
    public final ib_2 receiver;

    public CallbackRunnable(ib_2 _this, int selector) {
        this.selector = selector;
        this.receiver = _this;
    }

    @Override
    public final void run() {
        // Selector 0 runs a, 1 runs c, 2 runs b and any other value runs e, so the selector does
        // not follow the method letters.
        switch (selector) {
            case 0:
                ib_2.a(this.receiver);
                break;
            case 1:
                ib_2.c(this.receiver);
                break;
            case 2:
                ib_2.b(this.receiver);
                break;
            default:
                ib_2.e(this.receiver);
                break;
        }
    }
}
