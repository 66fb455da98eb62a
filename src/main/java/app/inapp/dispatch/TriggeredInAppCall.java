/*
 * Gives the static TriggeredInAppHandler methods that take only the handler a Kotlin zero-argument
 * function form. The handler and a selector are stored at construction, and invoke runs the method
 * the selector names and returns its result. One class covers twenty-four targets, so the integer
 * is the only thing that tells two instances apart.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.TriggeredInAppHandler;

import kotlin.jvm.functions.Function0;

public final class TriggeredInAppCall implements Function0 {
    public final int selector;
    /**
     * The same handler is passed on every invoke. No result is cached, so repeated invokes make
     * the call again.
     */
    public final TriggeredInAppHandler handler;

    public TriggeredInAppCall(TriggeredInAppHandler handler, int selector) {
        this.selector = selector;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // The labels are lookup keys, not an order of steps: only one method runs per invoke.
        // Selector 18 means C and 20 means E, so renumbering the cases would change what existing
        // instances do.
        switch (selector) {
            case 0:
                return TriggeredInAppHandler.F(handler);
            case 1:
                return TriggeredInAppHandler.y(handler);
            case 2:
                return TriggeredInAppHandler.g(handler);
            case 3:
                return TriggeredInAppHandler.d(handler);
            case 4:
                return TriggeredInAppHandler.j(handler);
            case 5:
                return TriggeredInAppHandler.e(handler);
            case 6:
                return TriggeredInAppHandler.o(handler);
            case 7:
                return TriggeredInAppHandler.I(handler);
            case 8:
                return TriggeredInAppHandler.D(handler);
            case 9:
                return TriggeredInAppHandler.s(handler);
            case 10:
                return TriggeredInAppHandler.m(handler);
            case 11:
                return TriggeredInAppHandler.A(handler);
            case 12:
                return TriggeredInAppHandler.b(handler);
            case 13:
                return TriggeredInAppHandler.r(handler);
            case 14:
                return TriggeredInAppHandler.z(handler);
            case 15:
                return TriggeredInAppHandler.p(handler);
            case 16:
                return TriggeredInAppHandler.w(handler);
            case 17:
                return TriggeredInAppHandler.l(handler);
            case 18:
                return TriggeredInAppHandler.C(handler);
            case 19:
                return TriggeredInAppHandler.H(handler);
            case 20:
                return TriggeredInAppHandler.E(handler);
            case 21:
                return TriggeredInAppHandler.J(handler);
            case 22:
                return TriggeredInAppHandler.v(handler);
            // Taken for 23 and for any value outside 0–22, such as 50, which then calls f.
            default:
                return TriggeredInAppHandler.f(handler);
        }
    }
}
