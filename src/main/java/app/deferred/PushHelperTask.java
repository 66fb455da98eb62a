/*
 * Defers one of nineteen static calls on a PushHelper, each given only the helper, behind the
 * Function0 interface. The code chosen at construction fixes which call an instance makes, and
 * invoke returns that call's result unchanged.
 */
package app.deferred;

import com.moengage.pushbase.internal.PushHelper;

import kotlin.jvm.functions.Function0;

public final class PushHelperTask implements Function0 {
    /**
     * Values 0 to 17 each select a separate method in the switch below, and the mapping is not
     * alphabetical, e.g. 0 runs e, 1 runs s and 12 runs c.
     */
    public final int operation;
    public final PushHelper helper;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return PushHelper.e(this.helper);
            case 1:
                return PushHelper.s(this.helper);
            case 2:
                return PushHelper.w(this.helper);
            case 3:
                return PushHelper.r(this.helper);
            case 4:
                return PushHelper.m(this.helper);
            case 5:
                return PushHelper.x(this.helper);
            case 6:
                return PushHelper.q(this.helper);
            case 7:
                return PushHelper.t(this.helper);
            case 8:
                return PushHelper.g(this.helper);
            case 9:
                return PushHelper.k(this.helper);
            case 10:
                return PushHelper.h(this.helper);
            case 11:
                return PushHelper.p(this.helper);
            case 12:
                return PushHelper.c(this.helper);
            case 13:
                return PushHelper.a(this.helper);
            case 14:
                return PushHelper.d(this.helper);
            case 15:
                return PushHelper.n(this.helper);
            case 16:
                return PushHelper.b(this.helper);
            case 17:
                return PushHelper.v(this.helper);
            // Code 18 and any value outside 0 to 17 run f, so no code is rejected here.
            default:
                return PushHelper.f(this.helper);
        }
    }

    public PushHelperTask(PushHelper pushHelper, int i) {
        this.operation = i;
        this.helper = pushHelper;
    }
}
