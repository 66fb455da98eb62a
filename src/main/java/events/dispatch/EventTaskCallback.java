/*
 * Implements n_2 by forwarding a to one of five static methods on b, passing the held dispatcher,
 * params, event type and event list plus the callback a receives. The first constructor stores
 * EventTaskBucketParams with a caller-chosen kind for branches 0 to 3, and the second stores
 * EventTaskParams and fixes kind 4, which takes the default branch. Every field is final, so one
 * instance forwards the same arguments on each call.
 */
package events.dispatch;

import io.bidmachine.rendering.internal.event.b;
import io.bidmachine.rendering.internal.n_2;
import io.bidmachine.rendering.model.EventTaskBucketParams;
import io.bidmachine.rendering.model.EventTaskParams;
import io.bidmachine.rendering.model.EventType;

import java.util.List;

public final class EventTaskCallback implements n_2 {

    public final int kind;
    public final b dispatcher;
    /**
     * Typed as Object because it holds either parameter class, and the casts in a depend on kind
     * matching the constructor that filled it.
     */
    public final Object params;

    public final EventType eventType;

    public final List events;

    /**
     * Kind should be 0 to 3 here, since any other value reaches the default branch, which casts
     * these bucket params to EventTaskParams and throws ClassCastException.
     */
    public EventTaskCallback(b dispatcher, EventTaskBucketParams params, EventType eventType, List events, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.params = params;
        this.eventType = eventType;
        this.events = events;
    }

    /**
     * Parameter order differs from the bucket constructor, with eventType before params, and kind
     * is fixed at 4 so a always takes its default branch.
     */
    public EventTaskCallback(b dispatcher, EventType eventType, EventTaskParams params, List events) {
        this.kind = 4;
        this.dispatcher = dispatcher;
        this.eventType = eventType;
        this.params = params;
        this.events = events;
    }

    @Override
    public final void a(n_2.a_2 callback) {
        switch (kind) {
            case 0:
                // The cast holds because kinds 0 to 3 are set only through the bucket constructor
                // when callers keep to its kind range.
                EventTaskBucketParams params = (EventTaskBucketParams) this.params;
                EventType eventType = this.eventType;
                List events = this.events;
                b.h(
                        dispatcher,
                        params,
                        eventType,
                        events,
                        callback
                );
                return;
            case 1:
                EventTaskBucketParams params2 = (EventTaskBucketParams) this.params;
                EventType eventType2 = this.eventType;
                List events2 = this.events;
                b.e(
                        dispatcher,
                        params2,
                        eventType2,
                        events2,
                        callback
                );
                return;
            case 2:
                EventTaskBucketParams params3 = (EventTaskBucketParams) this.params;
                EventType eventType3 = this.eventType;
                List events3 = this.events;
                b.f(
                        dispatcher,
                        params3,
                        eventType3,
                        events3,
                        callback
                );
                return;
            case 3:
                EventTaskBucketParams params4 = (EventTaskBucketParams) this.params;
                EventType eventType4 = this.eventType;
                List events4 = this.events;
                b.i(
                        dispatcher,
                        params4,
                        eventType4,
                        events4,
                        callback
                );
                return;
            default:
                EventTaskParams params5 = (EventTaskParams) this.params;
                List events5 = this.events;
                // Unlike the bucket branches, g takes the event type before params, matching the
                // order of the second constructor.
                b.g(
                        dispatcher,
                        this.eventType,
                        params5,
                        events5,
                        callback
                );
                return;
        }
    }
}
