/*
 * Delivers an ExoPlayer event time, a LoadEventInfo and a MediaLoadData to a listener, with kind
 * choosing one of three DefaultAnalyticsCollector methods. The same three objects reach whichever
 * method is chosen.
 */
package app.analytics.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TimeLoadEvent implements ListenerSet.Event {

    // Selects which collector callback invoke() forwards to.
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final LoadEventInfo loadEventInfo;

    public final MediaLoadData mediaLoadData;

    /**
     * Kind comes last, and the two load objects are kept as given, without copying.
     */
    public TimeLoadEvent(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.x(this.eventTime, this.loadEventInfo, this.mediaLoadData, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.e(this.eventTime, this.loadEventInfo, this.mediaLoadData, (AnalyticsListener) listener);
                return;
            // Kind 2 and any value other than 0 or 1 reach r; for example, kind 1 reaches e.
            default:
                DefaultAnalyticsCollector.r(this.eventTime, this.loadEventInfo, this.mediaLoadData, (AnalyticsListener) listener);
                return;
        }
    }
}
