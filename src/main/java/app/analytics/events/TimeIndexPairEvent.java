/*
 * Sends an ExoPlayer event time and one int to a listener, letting kind choose among five
 * DefaultAnalyticsCollector methods. The int is passed on unchanged, with no range check.
 */
package app.analytics.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TimeIndexPairEvent implements ListenerSet.Event {

    // Selects which collector callback invoke() forwards to.
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int number;

    /**
     * Number and kind are both ints, so swapping them at a call site still compiles but sends the
     * other value to a different method.
     */
    public TimeIndexPairEvent(AnalyticsListener.EventTime eventTime, int number, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.number = number;
    }

    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.f(this.eventTime, this.number, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.q(this.eventTime, this.number, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.P(this.eventTime, this.number, (AnalyticsListener) listener);
                return;
            case 3:
                DefaultAnalyticsCollector.m(this.eventTime, this.number, (AnalyticsListener) listener);
                return;
            // Kind 4 and any value outside 0 to 3 reach y; kind 1 reaches q.
            default:
                DefaultAnalyticsCollector.y(this.eventTime, this.number, (AnalyticsListener) listener);
                return;
        }
    }
}
