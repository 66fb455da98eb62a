/*
 * Exposes one of fifteen static Xn calls on a stored Xn as a no-argument Kotlin function,
 * returning the call's result unchanged. Selectors do not follow the method names in order, so
 * check the table before choosing a value.
 */
package app.dispatch5;

import com.inmobi.media.Xn;

import kotlin.jvm.functions.Function0;

public final class XnResultFunction implements Function0 {
    public final int selector;
    public final Xn target;

    public XnResultFunction(Xn target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
                // Selector 14 and any value outside 0 to 13 reach Xn.h.
                switch (selector) {
            case 0: return Xn.e(this.target);
            case 1: return Xn.b(this.target);
            case 2: return Xn.j(this.target);
            case 3: return Xn.n(this.target);
            case 4: return Xn.c(this.target);
            case 5: return Xn.k(this.target);
            case 6: return Xn.o(this.target);
            case 7: return Xn.l(this.target);
            case 8: return Xn.m(this.target);
            case 9: return Xn.i(this.target);
            case 10: return Xn.a(this.target);
            case 11: return Xn.f(this.target);
            case 12: return Xn.d(this.target);
            case 13: return Xn.g(this.target);
            default: return Xn.h(this.target);
}
    }
}
