/*
 * Defers ub_2.a, ub_2.b or ub_2.c, each called with a stored ub_2 and one string, until the
 * Runnable runs. Selector 0 picks a, 1 picks b and any other value picks c.
 */
package app.dispatch5;

import com.inmobi.media.ub_2;

public final class UbStringRunnable implements Runnable {
    public final int selector;
    public final String text;
    public final ub_2 target;

    public UbStringRunnable(ub_2 target, String text, int selector) {
        this.selector = selector;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
                switch (selector) {
            case 0: ub_2.a(this.target, this.text); return;
            case 1: ub_2.b(this.target, this.text); return;
            default: ub_2.c(this.target, this.text); return;
}
    }
}
