/*
 * Sends an ExoPlayer event time and a String to a listener through one of two
 * DefaultAnalyticsCollector methods, chosen by kind.
 */
package app.analytics.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TimeTextEvent implements ListenerSet.Event {

    // Selects which collector callback invoke() forwards to.
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final String text;

    /**
     * The text is stored as given, so a null text reaches the target method unchanged.
     */
    public TimeTextEvent(AnalyticsListener.EventTime eventTime, String text, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.text = text;
    }

    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.a(this.eventTime, this.text, (AnalyticsListener) listener);
                return;
            // Any kind other than 0 selects b0.
            default:
                DefaultAnalyticsCollector.b0(this.eventTime, this.text, (AnalyticsListener) listener);
                return;
        }
    }
}
