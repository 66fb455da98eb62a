/*
 * Wraps V.c (selector 0) or V.b (any other value) on a stored V as a no-argument Kotlin function,
 * returning the call's result unchanged.
 */
package app.dispatch5;

import com.inmobi.media.V;

import kotlin.jvm.functions.Function0;

public final class VResultFunction implements Function0 {
    public final int selector;
    public final V target;

    public VResultFunction(V target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
                switch (selector) {
            case 0: return V.c(this.target);
            default: return V.b(this.target);
}
    }
}
