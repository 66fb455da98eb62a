/*
 * Holds an EventHandlerImpl and an Event as a deferred no-argument function; invoking it passes
 * both to one of two static EventHandlerImpl methods and returns that method's result.
 */
package app.moengage.dispatch;

import com.moengage.analytics.internal.events.EventHandlerImpl;
import com.moengage.core.internal.model.Event;

import kotlin.jvm.functions.Function0;

public final class EventHandlerEventCall implements Function0 {
    public final EventHandlerImpl handler;
    public final Event event;
    public final int variant;

    public EventHandlerEventCall(EventHandlerImpl handler, Event event, int variant) {
        this.variant = variant;
        this.handler = handler;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        // Variant 0 routes to e; any other value, not just 1, routes to j.
        switch (this.variant) {
            case 0:
                return EventHandlerImpl.e(handler, event);
            default:
                return EventHandlerImpl.j(handler, event);
        }
    }
}
