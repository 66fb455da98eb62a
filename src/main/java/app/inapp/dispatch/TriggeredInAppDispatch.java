/*
 * Holds a TriggeredInAppHandler and an Event, and when invoked passes both to one of two static
 * TriggeredInAppHandler methods picked by kind, returning that method's result.
 */
package app.inapp.dispatch;

import com.moengage.core.internal.model.Event;
import com.moengage.inapp.internal.TriggeredInAppHandler;

import kotlin.jvm.functions.Function0;

public final class TriggeredInAppDispatch implements Function0 {
    public final TriggeredInAppHandler handler;
    public final Event event;
    public final int kind;

    public TriggeredInAppDispatch(TriggeredInAppHandler triggeredInAppHandler, Event event, int i) {
        this.kind = i;
        handler = triggeredInAppHandler;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 reaches q; every other value, such as 1 or -5, goes to x.
        switch (this.kind) {
            case 0:
                return TriggeredInAppHandler.q(handler, event);
            default:
                return TriggeredInAppHandler.x(handler, event);
        }
    }
}
