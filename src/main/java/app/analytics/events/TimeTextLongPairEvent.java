/*
 * Delivers an ExoPlayer event time, a String and two longs to a listener, with kind choosing
 * between two DefaultAnalyticsCollector methods that receive the same four values.
 */
package app.analytics.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TimeTextLongPairEvent implements ListenerSet.Event {

    // Selects which collector callback invoke() forwards to.
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final String text;

    public final long firstValue;

    public final long secondValue;

    /**
     * Arguments keep their order into the target call: text, then firstValue, then secondValue.
     * Kind is read only by invoke.
     */
    public TimeTextLongPairEvent(AnalyticsListener.EventTime eventTime, String text, long firstValue, long secondValue, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.text = text;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.g0(this.eventTime, this.text, this.firstValue, this.secondValue, (AnalyticsListener) listener);
                return;
            // Any kind other than 0 selects f0; kind 0 selects g0.
            default:
                DefaultAnalyticsCollector.f0(this.eventTime, this.text, this.firstValue, this.secondValue, (AnalyticsListener) listener);
                return;
        }
    }
}
