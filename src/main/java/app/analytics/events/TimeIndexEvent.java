/*
 * Delivers an ExoPlayer event time to a listener, with kind choosing one of seven
 * DefaultAnalyticsCollector methods. No payload travels beside the event time.
 */
package app.analytics.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TimeIndexEvent implements ListenerSet.Event {

    // Selects which collector callback invoke() forwards to.
    public final int kind;

    public final AnalyticsListener.EventTime eventTime;

    public TimeIndexEvent(AnalyticsListener.EventTime eventTime, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
    }

    /**
     * Casts the listener to an ExoPlayer AnalyticsListener before each call, so a non-null
     * listener of another type throws ClassCastException.
     */
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.d0(this.eventTime, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.e0(this.eventTime, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.E(this.eventTime, (AnalyticsListener) listener);
                return;
            case 3:
                DefaultAnalyticsCollector.J(this.eventTime, (AnalyticsListener) listener);
                return;
            case 4:
                DefaultAnalyticsCollector.k0(this.eventTime, (AnalyticsListener) listener);
                return;
            case 5:
                DefaultAnalyticsCollector.j(this.eventTime, (AnalyticsListener) listener);
                return;
            // Kind 6 and any value outside 0 to 5 reach z. For example, kind 2 reaches E and kind
            // 9 reaches z.
            default:
                DefaultAnalyticsCollector.z(this.eventTime, (AnalyticsListener) listener);
                return;
        }
    }
}
