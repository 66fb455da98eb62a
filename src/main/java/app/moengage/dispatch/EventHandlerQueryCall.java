/*
 * Wraps an EventHandlerImpl as a no-argument function that, when invoked, calls one of six static
 * EventHandlerImpl methods on it, chosen by the variant given at construction; the callee's return
 * value is the function's result.
 */
package app.moengage.dispatch;

import com.moengage.analytics.internal.events.EventHandlerImpl;

import kotlin.jvm.functions.Function0;

public final class EventHandlerQueryCall implements Function0 {
    public final EventHandlerImpl handler;
    public final int variant;

    public EventHandlerQueryCall(EventHandlerImpl handler, int variant) {
        this.variant = variant;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 4 map to k, f, c, l and g in that order; 5 and any out-of-range value,
        // including negatives, fall through to m.
        switch (this.variant) {
            case 0:
                return EventHandlerImpl.k(this.handler);
            case 1:
                return EventHandlerImpl.f(this.handler);
            case 2:
                return EventHandlerImpl.c(this.handler);
            case 3:
                return EventHandlerImpl.l(this.handler);
            case 4:
                return EventHandlerImpl.g(this.handler);
            default:
                return EventHandlerImpl.m(this.handler);
        }
    }
}
