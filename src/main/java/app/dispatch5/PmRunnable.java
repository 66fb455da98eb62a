/*
 * Runnable applying one of three static Pm methods to the stored target. Kind 0 runs a, kind 1
 * runs b, and any other value runs c.
 */
package app.dispatch5;

import com.inmobi.media.Pm;

public final class PmRunnable implements Runnable {
    public final int kind;
    public final Pm target;

    public PmRunnable(Pm target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Pm.a(target);
                return;
            case 1:
                Pm.b(target);
                return;
            default:
                Pm.c(target);
        }
    }
}
