/*
 * Hands an ExoPlayer event time, a Format and a DecoderReuseEvaluation to a listener, routing them
 * by kind to one of two DefaultAnalyticsCollector methods.
 */
package app.analytics.events;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TimeFormatReuseEvent implements ListenerSet.Event {

    // Selects which collector callback invoke() forwards to.
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;

    public final DecoderReuseEvaluation evaluation;

    /**
     * Format and evaluation are stored as given, so a null passed by the caller reaches the target
     * method unchanged.
     */
    public TimeFormatReuseEvent(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation evaluation, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.format = format;
        this.evaluation = evaluation;
    }

    /**
     * The same four arguments go to either target; only the method differs.
     */
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.W(this.eventTime, this.format, this.evaluation, (AnalyticsListener) listener);
                return;
            // Any kind other than 0 selects X.
            default:
                DefaultAnalyticsCollector.X(this.eventTime, this.format, this.evaluation, (AnalyticsListener) listener);
                return;
        }
    }
}
