/*
 * Wraps one load event's time, load info and media data so a ListenerSet can pass it to each
 * AnalyticsListener it holds. Each delivery calls invoke with one listener. invoke casts that
 * listener to AnalyticsListener and hands it, with the three stored values, to one of three static
 * DefaultAnalyticsCollector methods picked by operation. All fields are final and set once in the
 * constructor, so the same instance gives the same arguments to every listener.
 */
package app.analytics.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class LoadEventNotifier implements ListenerSet.Event {
    // Selects which collector callback invoke() forwards to.
    public final int operation;
    public final MediaLoadData mediaLoadData;
    public final LoadEventInfo loadEventInfo;
    public final AnalyticsListener.EventTime eventTime;

    /**
     * The int is stored unchecked as operation; every value other than 0 and 1 takes the default
     * branch, so 2 and 7 behave alike.
     */
    public LoadEventNotifier(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i) {

        this.operation = i;
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object obj) {

        int i = this.operation;
        MediaLoadData mediaLoadData = this.mediaLoadData;
        LoadEventInfo loadEventInfo = this.loadEventInfo;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        // The cast throws ClassCastException if the object is not an AnalyticsListener; it runs
        // before the switch, so every branch gets the same typed listener.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (i) {
            case 0:
                DefaultAnalyticsCollector.x(eventTime, loadEventInfo, mediaLoadData, analyticsListener);
                return;
            case 1:
                DefaultAnalyticsCollector.e(eventTime, loadEventInfo, mediaLoadData, analyticsListener);
                return;
            default:
                DefaultAnalyticsCollector.r(eventTime, loadEventInfo, mediaLoadData, analyticsListener);
                return;
        }

    }
}
