/*
 * Runnable calling one of three static kb_2 methods on the stored target. Kind 0 runs c, kind 1
 * runs a, and anything else runs b.
 */
package app.dispatch5;

import com.inmobi.media.kb_2;

public final class KbRunnable implements Runnable {
    public final int kind;
    public final kb_2 target;

    public KbRunnable(kb_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                kb_2.c(target);
                return;
            case 1:
                kb_2.a(target);
                return;
            default:
                kb_2.b(target);
        }
    }
}
