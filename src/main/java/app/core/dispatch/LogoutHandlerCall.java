/*
 * Wraps a LogoutHandler as a no-argument function that, when invoked, passes it to one of six
 * static LogoutHandler methods chosen by variant and returns that method's result.
 */
package app.core.dispatch;

import com.moengage.core.internal.LogoutHandler;

import kotlin.jvm.functions.Function0;

public final class LogoutHandlerCall implements Function0 {
    public final int variant;
    public final LogoutHandler handler;

    public LogoutHandlerCall(LogoutHandler handler, int variant) {
        this.variant = variant;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 4 select e, f, g, c and a in order; 5 and any out-of-range value,
        // including negatives, select b.
        switch (this.variant) {
            case 0:
                return LogoutHandler.e(handler);
            case 1:
                return LogoutHandler.f(handler);
            case 2:
                return LogoutHandler.g(handler);
            case 3:
                return LogoutHandler.c(handler);
            case 4:
                return LogoutHandler.a(handler);
            default:
                return LogoutHandler.b(handler);
        }
    }
}
