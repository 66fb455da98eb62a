/*
 * Captures an EventHandlerImpl and an event name as a no-argument function so the pair can be run
 * later; variant picks which of two static EventHandlerImpl methods receives them.
 */
package app.moengage.dispatch;

import com.moengage.analytics.internal.events.EventHandlerImpl;

import kotlin.jvm.functions.Function0;

public final class EventHandlerNameCall implements Function0 {
    public final EventHandlerImpl handler;
    public final String eventName;
    public final int variant;

    public EventHandlerNameCall(EventHandlerImpl handler, String eventName, int variant) {
        this.variant = variant;
        this.handler = handler;
        this.eventName = eventName;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects d; every other variant value selects i, and the callee's return value is
        // passed back unchanged.
        switch (this.variant) {
            case 0:
                return EventHandlerImpl.d(handler, eventName);
            default:
                return EventHandlerImpl.i(handler, eventName);
        }
    }
}
