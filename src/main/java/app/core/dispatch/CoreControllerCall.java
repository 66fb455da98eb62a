/*
 * Wraps a CoreController as a no-argument function so that one of twenty-nine static
 * CoreController methods can be run later. The variant chosen at construction is the only
 * selector; each invoke makes exactly one call with the stored controller and returns its result
 * unchanged.
 */
package app.core.dispatch;

import com.moengage.core.internal.CoreController;

import kotlin.jvm.functions.Function0;

public final class CoreControllerCall implements Function0 {
    /**
     * Fixed per instance; 0 to 27 have their own cases and every other value shares the default.
     */
    public final int variant;
    public final CoreController controller;

    public CoreControllerCall(CoreController controller, int variant) {
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // The mapping from number to method follows no alphabetical or other visible order, so
        // read this table rather than guessing when adding a caller; for example 2 reaches E and
        // 12 reaches b.
        switch (this.variant) {
            case 0:
                return CoreController.m(this.controller);
            case 1:
                return CoreController.s(this.controller);
            case 2:
                return CoreController.E(this.controller);
            case 3:
                return CoreController.a(this.controller);
            case 4:
                return CoreController.I(this.controller);
            case 5:
                return CoreController.B(this.controller);
            case 6:
                return CoreController.r(this.controller);
            case 7:
                return CoreController.C(this.controller);
            case 8:
                return CoreController.p(this.controller);
            case 9:
                return CoreController.G(this.controller);
            case 10:
                return CoreController.k(this.controller);
            case 11:
                return CoreController.v(this.controller);
            case 12:
                return CoreController.b(this.controller);
            case 13:
                return CoreController.F(this.controller);
            case 14:
                return CoreController.h(this.controller);
            case 15:
                return CoreController.g(this.controller);
            case 16:
                return CoreController.j(this.controller);
            case 17:
                return CoreController.x(this.controller);
            case 18:
                return CoreController.D(this.controller);
            case 19:
                return CoreController.y(this.controller);
            case 20:
                return CoreController.o(this.controller);
            case 21:
                return CoreController.w(this.controller);
            case 22:
                return CoreController.d(this.controller);
            case 23:
                return CoreController.q(this.controller);
            case 24:
                return CoreController.l(this.controller);
            case 25:
                return CoreController.A(this.controller);
            case 26:
                return CoreController.f(this.controller);
            case 27:
                return CoreController.e(this.controller);
            // Variant 28 and any value outside 0–27, including negatives, run i, so a wrong number
            // silently runs this call instead of raising an error.
            default:
                return CoreController.i(this.controller);
        }
    }
}
