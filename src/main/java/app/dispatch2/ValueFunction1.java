/*
 * Binds a Fi instance into a one-argument function that calls one of two overloads of Fi.a, chosen
 * by the selector.
 */
package app.dispatch2;

import com.inmobi.media.Ai;
import com.inmobi.media.Fi;
import com.inmobi.media.qi;

import kotlin.jvm.functions.Function1;

// Forwards the argument to one of two Fi callbacks, chosen by selector.
public final class ValueFunction1 implements Function1 {
    public final int selector;
    public final Fi receiver;

    public ValueFunction1(Fi _this, int selector) {
        this.selector = selector;
        this.receiver = _this;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast to qi or to Ai is what selects the overload at compile time; a value of the
        // other type fails with a ClassCastException.
        switch (selector) {
            case 0:
                return Fi.a((Fi) this.receiver, (qi) value);
            default:
                return Fi.a((Fi) this.receiver, (Ai) value);
        }
    }
}
