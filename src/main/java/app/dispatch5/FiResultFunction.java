/*
 * Passes its input, with a stored Fi, to one of two Fi.a overloads and returns the result. The
 * selector decides which type the input is cast to.
 */
package app.dispatch5;

import com.inmobi.media.Ai;
import com.inmobi.media.Fi;
import com.inmobi.media.qi_2;

import kotlin.jvm.functions.Function1;

public final class FiResultFunction implements Function1 {
    public final int selector;
    public final Fi target;

    public FiResultFunction(Fi target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
                switch (selector) {
            // Both branches name Fi.a, but the cast picks the overload at compile time: the qi_2
            // overload for selector 0 and the Ai overload for every other value.
            case 0: return Fi.a(this.target, (qi_2) value);
            default: return Fi.a(this.target, (Ai) value);
}
    }
}
