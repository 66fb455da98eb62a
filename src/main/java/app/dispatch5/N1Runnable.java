/*
 * Runnable that calls n1.c on the stored target for kind 0 and n1.b for any other kind.
 */
package app.dispatch5;

import com.inmobi.media.n1;

public final class N1Runnable implements Runnable {
    public final int kind;
    public final n1 target;

    public N1Runnable(n1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                n1.c(target);
                return;
            default:
                n1.b(target);
        }
    }
}
