/*
 * Runs one of five static t2_2 methods on a stored t2_2 when executed. Selectors 0 to 3 pick c, d,
 * f and b, and every other value falls to a.
 */
package app.dispatch5;

import com.inmobi.media.t2_2;

public final class T2Runnable implements Runnable {
    public final int selector;
    public final t2_2 target;

    public T2Runnable(t2_2 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
                switch (selector) {
            case 0: t2_2.c(this.target); return;
            case 1: t2_2.d(this.target); return;
            case 2: t2_2.f(this.target); return;
            case 3: t2_2.b(this.target); return;
            default: t2_2.a(this.target); return;
}
    }
}
