/*
 * Forwards an ExoPlayer event time and an Exception to a listener, with kind selecting one of four
 * DefaultAnalyticsCollector methods on each invoke call; the instance holds no mutable state.
 */
package app.analytics.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TimeExceptionEvent implements ListenerSet.Event {

    // Selects which collector callback invoke() forwards to.
    public final int kind;
    public final Exception exception;

    public final AnalyticsListener.EventTime eventTime;

    /**
     * Parameter order is eventTime, exception, kind, which differs from the order in which the
     * fields are declared.
     */
    public TimeExceptionEvent(AnalyticsListener.EventTime eventTime, Exception exception, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.exception = exception;
    }

    /**
     * Casts the listener to an ExoPlayer AnalyticsListener, so a non-null listener of any other
     * type throws ClassCastException.
     */
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.d(this.eventTime, this.exception, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.Y(this.eventTime, this.exception, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.S(this.eventTime, this.exception, (AnalyticsListener) listener);
                return;
            // Kind 3 and any unlisted value go to u.
            default:
                DefaultAnalyticsCollector.u(this.eventTime, this.exception, (AnalyticsListener) listener);
                return;
        }
    }
}
