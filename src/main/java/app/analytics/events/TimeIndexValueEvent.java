/*
 * Passes an ExoPlayer event time, an int and a long to a listener through one of two
 * DefaultAnalyticsCollector methods. The constructor chosen, not an argument, fixes kind.
 */
package app.analytics.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TimeIndexValueEvent implements ListenerSet.Event {

    // Selects which collector callback invoke() forwards to; fixed by the constructor used.
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int number;

    public final long value;

    /**
     * The int-then-long order sets kind 0, which routes to L.
     */
    public TimeIndexValueEvent(AnalyticsListener.EventTime eventTime, int number, long value) {
        this.kind = 0;
        this.eventTime = eventTime;
        this.number = number;
        this.value = value;
    }

    /**
     * The long-then-int order sets kind 1, which routes to c. A call with two int arguments, such
     * as (t, 2, 3), fits both constructors by widening and fails to compile as ambiguous.
     */
    public TimeIndexValueEvent(AnalyticsListener.EventTime eventTime, long value, int number) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.value = value;
        this.number = number;
    }

    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.L(this.eventTime, this.number, this.value, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.c(this.eventTime, this.number, this.value, (AnalyticsListener) listener);
                return;
        }
    }
}
