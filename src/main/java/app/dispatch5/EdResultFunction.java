/*
 * Wraps Ed.b (selector 0) or Ed.a (any other value) on a stored Ed as a no-argument Kotlin
 * function, returning the call's result unchanged.
 */
package app.dispatch5;

import com.inmobi.media.Ed;

import kotlin.jvm.functions.Function0;

public final class EdResultFunction implements Function0 {
    public final int selector;
    public final Ed target;

    public EdResultFunction(Ed target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
                switch (selector) {
            case 0: return Ed.b(this.target);
            default: return Ed.a(this.target);
}
    }
}
