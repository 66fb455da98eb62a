/*
 * Packs a PushToInAppHandler with a selector into a Kotlin zero-argument function. Invoke calls
 * PushToInAppHandler.c, f or e for 0, 1 or 2, calls b for any other value, and returns that
 * result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.PushToInAppHandler;

import kotlin.jvm.functions.Function0;

public final class PushToInAppHandlerCall implements Function0 {
    public final int selector;
    public final PushToInAppHandler handler;

    public PushToInAppHandlerCall(PushToInAppHandler handler, int selector) {
        this.selector = selector;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return PushToInAppHandler.c(handler);
            case 1:
                return PushToInAppHandler.f(handler);
            case 2:
                return PushToInAppHandler.e(handler);
            default:
                return PushToInAppHandler.b(handler);
        }
    }
}
