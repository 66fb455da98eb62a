/*
 * Runnable that, when run, applies one of four static ib_2 methods to the stored target, chosen by
 * kind.
 */
package app.dispatch5;

import com.inmobi.media.ib_2;

public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final ib_2 target;

    public IndexedRunnable(ib_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0, 1 and 2 map to a, c and b, in that order. Any other value runs e.
        switch (kind) {
            case 0:
                ib_2.a(target);
                return;
            case 1:
                ib_2.c(target);
                return;
            case 2:
                ib_2.b(target);
                return;
            default:
                ib_2.e(target);
                return;
        }
    }
}
