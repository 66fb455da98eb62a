/*
 * Wraps Ej.c (selector 0) or Ej.b (any other value) on a stored Ej as a no-argument Kotlin
 * function. Unlike the similar wrappers, its constructor takes the selector first.
 */
package app.dispatch5;

import com.inmobi.media.Ej;

import kotlin.jvm.functions.Function0;

public final class EjResultFunction implements Function0 {
    public final int selector;
    public final Ej target;

    public EjResultFunction(int selector, Ej target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
                switch (selector) {
            case 0: return Ej.c(this.target);
            default: return Ej.b(this.target);
}
    }
}
