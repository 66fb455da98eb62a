/*
 * Binds an ActionHandler and a String to a selector so that invoke later calls one of eleven
 * static handler methods with both and returns that method's result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.ActionHandler;

import kotlin.jvm.functions.Function0;

public final class ActionHandlerStringCall implements Function0 {
    public final int kind;
    
    public final ActionHandler handler;
    
    /**
     * Handed as the second argument to whichever method kind picks; it is not checked or altered
     * here.
     */
    public final String value;

    public ActionHandlerStringCall(ActionHandler handler, String value, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 9 pick l, B, O, e, m, t, n, u, F and E; 10 and any other value pick N.
        switch (kind) {
            case 0:
                return ActionHandler.l(handler, value);
            case 1:
                return ActionHandler.B(handler, value);
            case 2:
                return ActionHandler.O(handler, value);
            case 3:
                return ActionHandler.e(handler, value);
            case 4:
                return ActionHandler.m(handler, value);
            case 5:
                return ActionHandler.t(handler, value);
            case 6:
                return ActionHandler.n(handler, value);
            case 7:
                return ActionHandler.u(handler, value);
            case 8:
                return ActionHandler.F(handler, value);
            case 9:
                return ActionHandler.E(handler, value);
            default:
                return ActionHandler.N(handler, value);
        }
    }
}
