/*
 * Captures an ActionHandler and a selector in a Function0, deferring one of twenty-three static
 * handler methods until invoke is called. The handler is the only argument each method receives,
 * and the selected method's return value is passed straight back as the Object result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.ActionHandler;

import kotlin.jvm.functions.Function0;

public final class ActionHandlerCall implements Function0 {
    /**
     * Fixed at construction: 0 to 21 map to the listed methods and everything else maps to o.
     */
    public final int kind;
    
    public final ActionHandler handler;

    /**
     * Neither argument is validated, so an unexpected kind is not rejected but runs o when
     * invoked.
     */
    public ActionHandlerCall(ActionHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // Example: kind 12 calls d0(handler), while kind 22 and kind 100 both call o(handler).
        switch (kind) {
            case 0:
                return ActionHandler.Y(handler);
            case 1:
                return ActionHandler.a0(handler);
            case 2:
                return ActionHandler.c(handler);
            case 3:
                return ActionHandler.f(handler);
            case 4:
                return ActionHandler.X(handler);
            case 5:
                return ActionHandler.w(handler);
            case 6:
                return ActionHandler.i(handler);
            case 7:
                return ActionHandler.v(handler);
            case 8:
                return ActionHandler.S(handler);
            case 9:
                return ActionHandler.U(handler);
            case 10:
                return ActionHandler.C(handler);
            case 11:
                return ActionHandler.R(handler);
            case 12:
                return ActionHandler.d0(handler);
            case 13:
                return ActionHandler.J(handler);
            case 14:
                return ActionHandler.b(handler);
            case 15:
                return ActionHandler.d(handler);
            case 16:
                return ActionHandler.a(handler);
            case 17:
                return ActionHandler.p(handler);
            case 18:
                return ActionHandler.f0(handler);
            case 19:
                return ActionHandler.D(handler);
            case 20:
                return ActionHandler.I(handler);
            case 21:
                return ActionHandler.V(handler);
            default:
                return ActionHandler.o(handler);
        }
    }
}
