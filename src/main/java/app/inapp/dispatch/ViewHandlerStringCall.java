/*
 * Binds a ViewHandler and a String to a selector; invoke passes both to one of three static
 * handler methods and returns the result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.ViewHandler;

import kotlin.jvm.functions.Function0;

public final class ViewHandlerStringCall implements Function0 {
    public final int kind;
    
    public final ViewHandler handler;
    
    public final String value;

    public ViewHandlerStringCall(ViewHandler handler, String value, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs q, kind 1 runs f, and any other value runs I.
        switch (kind) {
            case 0:
                return ViewHandler.q(handler, value);
            case 1:
                return ViewHandler.f(handler, value);
            default:
                return ViewHandler.I(handler, value);
        }
    }
}
