/*
 * Wraps a PushToInAppEventTriggerHandler as a Kotlin zero-argument function. Invoke passes the
 * handler to one of five static methods chosen by the selector and returns that method's result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.PushToInAppEventTriggerHandler;

import kotlin.jvm.functions.Function0;

public final class PushToInAppEventCall implements Function0 {
    public final int selector;
    public final PushToInAppEventTriggerHandler handler;

    public PushToInAppEventCall(PushToInAppEventTriggerHandler handler, int selector) {
        this.selector = selector;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return PushToInAppEventTriggerHandler.f(handler);
            case 1:
                return PushToInAppEventTriggerHandler.d(handler);
            case 2:
                return PushToInAppEventTriggerHandler.l(handler);
            case 3:
                return PushToInAppEventTriggerHandler.a(handler);
            // Covers selector 4 and every other unmatched value, so an index past the end still
            // makes a call.
            default:
                return PushToInAppEventTriggerHandler.e(handler);
        }
    }
}
