/*
 * Passes an ExoPlayer event time and a PlaybackException to a listener through one of two
 * DefaultAnalyticsCollector methods, picked by kind when invoke runs.
 */
package app.analytics.events;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TimeErrorEvent implements ListenerSet.Event {

    // Selects which collector callback invoke() forwards to.
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException error;

    /**
     * Kind comes last. The fields are stored unchecked, so a null error is passed on as it is.
     */
    public TimeErrorEvent(AnalyticsListener.EventTime eventTime, PlaybackException error, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.error = error;
    }

    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.h0(this.eventTime, this.error, (AnalyticsListener) listener);
                return;
            // Only kind 0 reaches h0; every other kind, for example 1 or 7, goes to h.
            default:
                DefaultAnalyticsCollector.h(this.eventTime, this.error, (AnalyticsListener) listener);
                return;
        }
    }
}
