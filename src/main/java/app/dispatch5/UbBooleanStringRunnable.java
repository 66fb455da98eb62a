/*
 * Defers ub_2.a (selector 0) or ub_2.b (any other value) until the Runnable runs. Each is called
 * with a stored ub_2, a boolean and a string, in that order.
 */
package app.dispatch5;

import com.inmobi.media.ub_2;

public final class UbBooleanStringRunnable implements Runnable {
    public final int selector;
    public final boolean arg1;
    public final String arg2;
    public final ub_2 target;

    public UbBooleanStringRunnable(ub_2 target, boolean arg1, String arg2, int selector) {
        this.selector = selector;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
                switch (selector) {
            case 0: ub_2.a(this.target, this.arg1, this.arg2); return;
            default: ub_2.b(this.target, this.arg1, this.arg2); return;
}
    }
}
