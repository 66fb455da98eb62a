/*
 * Delivers an ExoPlayer event time, an int and two long values to a listener, with kind picking
 * one of two DefaultAnalyticsCollector methods.
 */
package app.analytics.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TimeIndexLongPairEvent implements ListenerSet.Event {

    // Selects which collector callback invoke() forwards to.
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int number;

    public final long firstValue;

    public final long secondValue;

    /**
     * Both longs keep their positions, so firstValue is the third and secondValue the fourth
     * argument of the target call. An int passed for either is widened to long without notice.
     */
    public TimeIndexLongPairEvent(AnalyticsListener.EventTime eventTime, int number, long firstValue, long secondValue, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.number = number;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.i0(this.eventTime, this.number, this.firstValue, this.secondValue, (AnalyticsListener) listener);
                return;
            // Any kind other than 0 selects s.
            default:
                DefaultAnalyticsCollector.s(this.eventTime, this.number, this.firstValue, this.secondValue, (AnalyticsListener) listener);
                return;
        }
    }
}
