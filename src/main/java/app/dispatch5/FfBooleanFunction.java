/*
 * Adapts Ff.a or Ff.b, which take a primitive boolean, to a one-argument Kotlin function over a
 * boxed value. Selector 0 picks a and any other value picks b.
 */
package app.dispatch5;

import com.inmobi.media.Ff;

import kotlin.jvm.functions.Function1;

public final class FfBooleanFunction implements Function1 {
    public final int selector;
    public final Ff target;

    public FfBooleanFunction(Ff target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Because of this unboxing, a null input throws NullPointerException and a non-Boolean
        // input throws ClassCastException before any Ff call.
        boolean booleanValue = ((Boolean) value).booleanValue();
                switch (selector) {
            case 0: return Ff.a(this.target, booleanValue);
            default: return Ff.b(this.target, booleanValue);
}
    }
}
