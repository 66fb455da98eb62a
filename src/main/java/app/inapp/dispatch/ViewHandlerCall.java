/*
 * Captures a ViewHandler and a selector in a Function0 so one of nineteen static handler methods
 * can run later with the handler as its only argument. invoke picks the method from kind and
 * returns its result unchanged as an Object.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.ViewHandler;

import kotlin.jvm.functions.Function0;

public final class ViewHandlerCall implements Function0 {
    /**
     * Set once: 0 to 17 pick the listed methods, and 18 or any unlisted value picks l.
     */
    public final int kind;
    
    public final ViewHandler handler;

    /**
     * Stores both values as given, so a null handler is handed on to the chosen method.
     */
    public ViewHandlerCall(ViewHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // Example: kind 4 calls R(handler), kind 16 calls Z(handler), and kind 99 falls through to
        // l(handler).
        switch (kind) {
            case 0:
                return ViewHandler.p(handler);
            case 1:
                return ViewHandler.o(handler);
            case 2:
                return ViewHandler.W(handler);
            case 3:
                return ViewHandler.s(handler);
            case 4:
                return ViewHandler.R(handler);
            case 5:
                return ViewHandler.Q(handler);
            case 6:
                return ViewHandler.M(handler);
            case 7:
                return ViewHandler.n(handler);
            case 8:
                return ViewHandler.B(handler);
            case 9:
                return ViewHandler.F(handler);
            case 10:
                return ViewHandler.g(handler);
            case 11:
                return ViewHandler.x(handler);
            case 12:
                return ViewHandler.z(handler);
            case 13:
                return ViewHandler.X(handler);
            case 14:
                return ViewHandler.P(handler);
            case 15:
                return ViewHandler.c(handler);
            case 16:
                return ViewHandler.Z(handler);
            case 17:
                return ViewHandler.V(handler);
            default:
                return ViewHandler.l(handler);
        }
    }
}
