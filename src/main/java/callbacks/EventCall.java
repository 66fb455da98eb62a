/*
 * Carries an Event and a case number as a no-argument Kotlin function that forwards the Event to
 * Notifier.q or EventHandlerImpl.b.
 */
package callbacks;

import com.moengage.analytics.internal.events.EventHandlerImpl;
import com.moengage.core.internal.model.Event;
import com.moengage.core.internal.notifier.Notifier;

import kotlin.jvm.functions.Function0;

public final class EventCall implements Function0 {
    public final int caseId;
    public final Event event;

    public EventCall(Event event, int caseId) {
        this.caseId = caseId;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        // Only caseId 0 reaches Notifier; every other value, not just 1, goes to EventHandlerImpl.
        switch (this.caseId) {
            case 0:
                return Notifier.q(this.event);
            default:
                return EventHandlerImpl.b(this.event);
        }
    }
}
