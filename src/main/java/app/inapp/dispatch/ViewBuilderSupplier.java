/*
 * Wraps one ViewBuilder and forwards it, on each invoke(), to the single static ViewBuilder method
 * selected by kind, returning what that method yields. Each instance stays bound to one builder
 * and one method for its whole life.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.ViewBuilder;

import kotlin.jvm.functions.Function0;

public final class ViewBuilderSupplier implements Function0 {
    /**
     * This is the only argument every branch receives.
     */
    public final ViewBuilder builder;
    public final int kind;

    public ViewBuilderSupplier(ViewBuilder viewBuilder, int i) {
        this.kind = i;
        builder = viewBuilder;
    }

    /**
     * Takes no input and returns Object. Nothing is stored between calls, so each invocation calls
     * the target again.
     */
    @Override
    public final Object invoke() {
        // Explicit cases cover 0 to 24. Kind 25 and any other value outside that range, negatives
        // included, call L, so an out-of-range kind is never rejected.
        switch (this.kind) {
            case 0:
                return ViewBuilder.H(builder);
            case 1:
                return ViewBuilder.A(builder);
            case 2:
                return ViewBuilder.B(builder);
            case 3:
                return ViewBuilder.b(builder);
            case 4:
                return ViewBuilder.I(builder);
            case 5:
                return ViewBuilder.k(builder);
            case 6:
                return ViewBuilder.z(builder);
            case 7:
                return ViewBuilder.u(builder);
            case 8:
                return ViewBuilder.w(builder);
            case 9:
                return ViewBuilder.O(builder);
            case 10:
                return ViewBuilder.f(builder);
            case 11:
                return ViewBuilder.F(builder);
            case 12:
                return ViewBuilder.n(builder);
            case 13:
                return ViewBuilder.v(builder);
            case 14:
                return ViewBuilder.C(builder);
            case 15:
                return ViewBuilder.e(builder);
            case 16:
                return ViewBuilder.t(builder);
            case 17:
                return ViewBuilder.N(builder);
            case 18:
                return ViewBuilder.D(builder);
            case 19:
                return ViewBuilder.o(builder);
            case 20:
                return ViewBuilder.p(builder);
            case 21:
                return ViewBuilder.r(builder);
            case 22:
                return ViewBuilder.g(builder);
            case 23:
                return ViewBuilder.l(builder);
            case 24:
                return ViewBuilder.c(builder);
            default:
                return ViewBuilder.L(builder);
        }
    }
}
