/*
 * Returns the result of one of nineteen static Rk methods, a through s, applied to a stored Rk
 * target. The constructor's selector decides which one is called.
 */
package app.dispatch2;

import com.inmobi.media.Rk;

import kotlin.jvm.functions.Function0;

public final class RkDispatchFunction0 implements Function0 {
    public final Rk target;
    public final int selector;

    public RkDispatchFunction0(Rk targetRef, int selectorVal) {
        this.selector = selectorVal;
        this.target = targetRef;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 call a and b. 2 to 9 call l through s in order, and 10 to 17 call c through j.
        // Anything else calls k. For example, selector 12 calls Rk.e, and 18 or -1 calls Rk.k.
        switch (this.selector) {
            case 0:
                return Rk.a(this.target);
            case 1:
                return Rk.b(this.target);
            case 2:
                return Rk.l(this.target);
            case 3:
                return Rk.m(this.target);
            case 4:
                return Rk.n(this.target);
            case 5:
                return Rk.o(this.target);
            case 6:
                return Rk.p(this.target);
            case 7:
                return Rk.q(this.target);
            case 8:
                return Rk.r(this.target);
            case 9:
                return Rk.s(this.target);
            case 10:
                return Rk.c(this.target);
            case 11:
                return Rk.d(this.target);
            case 12:
                return Rk.e(this.target);
            case 13:
                return Rk.f(this.target);
            case 14:
                return Rk.g(this.target);
            case 15:
                return Rk.h(this.target);
            case 16:
                return Rk.i(this.target);
            case 17:
                return Rk.j(this.target);
            default:
                return Rk.k(this.target);
        }
    }
}
