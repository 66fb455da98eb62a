/*
 * Delivers an ExoPlayer event time and a DecoderCounters object to each listener of an ExoPlayer
 * ListenerSet. Kind chooses which of four static DefaultAnalyticsCollector methods receives them
 * along with the listener. All fields are final, so repeated invoke calls pass the same data.
 */
package app.analytics.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TimeDecoderCountersEvent implements ListenerSet.Event {

    // Selects which collector callback invoke() forwards to.
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final DecoderCounters counters;

    /**
     * Kind is the second parameter here, between eventTime and counters.
     */
    public TimeDecoderCountersEvent(AnalyticsListener.EventTime eventTime, int kind, DecoderCounters counters) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.counters = counters;
    }

    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.i(this.eventTime, this.counters, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.b(this.eventTime, this.counters, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.U(this.eventTime, this.counters, (AnalyticsListener) listener);
                return;
            // Kind 3 and any value outside 0 to 2, negatives included, reach o.
            default:
                DefaultAnalyticsCollector.o(this.eventTime, this.counters, (AnalyticsListener) listener);
                return;
        }
    }
}
