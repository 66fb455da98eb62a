/*
 * Packs a Function1 callback and an Fi into a Runnable that later calls Bi.a, Fi.b or Fi.a with
 * them, callback first.
 */
package app.dispatch5;

import com.inmobi.media.Bi;
import com.inmobi.media.Fi;

import kotlin.jvm.functions.Function1;

public final class FiActionRunnable implements Runnable {
    public final int selector;
    public final Function1 callback;
    public final Fi target;

    public FiActionRunnable(int selector, Fi target, Function1 callback) {
        this.selector = selector;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final void run() {
                // Selector 0 goes to Bi rather than Fi, and any value besides 0 and 1 reaches
                // Fi.a.
                switch (selector) {
            case 0: Bi.a(this.callback, this.target); return;
            case 1: Fi.b(this.callback, this.target); return;
            default: Fi.a(this.callback, this.target); return;
}
    }
}
