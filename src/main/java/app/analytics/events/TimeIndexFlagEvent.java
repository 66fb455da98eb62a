/*
 * Passes an ExoPlayer event time, an int and a boolean to a listener through one of three
 * DefaultAnalyticsCollector methods chosen by kind. Two constructors exist: one fixes kind at 1,
 * and the other takes kind explicitly.
 */
package app.analytics.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TimeIndexFlagEvent implements ListenerSet.Event {

    // Selects which collector callback invoke() forwards to.
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int number;

    public final boolean flag;

    /**
     * The three-argument form always sets kind 1, so new TimeIndexFlagEvent(t, 3, true) later
     * calls N(t, 3, true, listener).
     */
    public TimeIndexFlagEvent(AnalyticsListener.EventTime eventTime, int number, boolean flag) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.number = number;
        this.flag = flag;
    }

    /**
     * The four-argument form puts the boolean before the int and kind last. Its different arity
     * keeps it from clashing with the three-argument form.
     */
    public TimeIndexFlagEvent(AnalyticsListener.EventTime eventTime, boolean flag, int number, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.flag = flag;
        this.number = number;
    }

    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.l(this.eventTime, this.number, this.flag, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.N(this.eventTime, this.number, this.flag, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.M(this.eventTime, this.number, this.flag, (AnalyticsListener) listener);
                return;
        }
    }
}
