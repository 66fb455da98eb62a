/*
 * Zero-argument function that returns the result of one of five static Ld methods applied to a
 * stored Ld target, picked by the selector.
 */
package app.dispatch2;

import com.inmobi.media.Ld;

import kotlin.jvm.functions.Function0;

public final class LdDispatchFunction0 implements Function0 {
    public final Ld target;
    public final int selector;

    public LdDispatchFunction0(Ld targetRef, int selectorVal) {
        this.selector = selectorVal;
        this.target = targetRef;
    }

    @Override
    public final Object invoke() {
        // The order is not alphabetical. 0 calls c, 1 calls e, 2 calls b and 3 calls a. Anything
        // else, such as 4 or -1, calls d.
        switch (this.selector) {
            case 0:
                return Ld.c(this.target);
            case 1:
                return Ld.e(this.target);
            case 2:
                return Ld.b(this.target);
            case 3:
                return Ld.a(this.target);
            default:
                return Ld.d(this.target);
        }
    }
}
