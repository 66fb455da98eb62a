/*
 * Sends an ExoPlayer event time and one boolean to a listener through one of four
 * DefaultAnalyticsCollector methods chosen by kind.
 */
package app.analytics.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TimeFlagEvent implements ListenerSet.Event {

    // Selects which collector callback invoke() forwards to.
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;

    /**
     * Kind sits between eventTime and flag. Since one is an int and the other a boolean, swapping
     * them at a call site does not compile.
     */
    public TimeFlagEvent(AnalyticsListener.EventTime eventTime, int kind, boolean flag) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.flag = flag;
    }

    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.w(this.eventTime, this.flag, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.j0(this.eventTime, this.flag, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.H(this.eventTime, this.flag, (AnalyticsListener) listener);
                return;
            // Kind 3 and any value other than 0, 1 or 2 reach C; kind 0 reaches w.
            default:
                DefaultAnalyticsCollector.C(this.eventTime, this.flag, (AnalyticsListener) listener);
                return;
        }
    }
}
