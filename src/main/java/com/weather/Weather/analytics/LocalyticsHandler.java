package com.weather.Weather.analytics;

import com.weather.Weather.analytics.feed.MainFeedSummaryRecorder;
import com.weather.Weather.analytics.insights.InsightRecorder;
import com.weather.Weather.analytics.snapshot.SnapshotSummaryRecorder;
import com.weather.Weather.analytics.snapshot.SnapshotVideoSummaryRecorder;
import com.weather.Weather.analytics.video.ContentFeedSummaryRecorder;
import com.weather.Weather.analytics.watsonmoments.WatsonMomentsDetailsSummaryRecorder;
import com.weather.Weather.analytics.watsonmoments.WatsonMomentsFluFeedRecorder;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app's entry point for Localytics events. The Localytics SDK itself is served by no
 * registry, so tagging an event logs it (its name and attributes) under TWC_LOCALYTICS.
 */
public class LocalyticsHandler {

    private static final String TAG = "LocalyticsHandler";
    private static final LocalyticsHandler INSTANCE = new LocalyticsHandler();

    public static LocalyticsHandler getInstance() {
        return INSTANCE;
    }

    private final WatsonMomentsFluFeedRecorder watsonMomentsFluFeedSummaryRecorder = new WatsonMomentsFluFeedRecorder();
    private final MainFeedSummaryRecorder mainFeedSummaryRecorder = new MainFeedSummaryRecorder();
    private final LocalyticsRecorder sessionSummaryRecorder = new LocalyticsRecorder();
    private final InsightRecorder insightRecorder = new InsightRecorder();
    private final ContentFeedSummaryRecorder contentFeedRecorder = new ContentFeedSummaryRecorder();
    private final SnapshotSummaryRecorder snapshotRecorder = new SnapshotSummaryRecorder();
    private final LocalyticsRecorder mapsSummaryRecorder = new LocalyticsRecorder();

    /**
     * The recorder of the maps summary (what the user did on a map page, time spent there).
     */
    public LocalyticsRecorder getMapsSummaryRecorder() {
        return mapsSummaryRecorder;
    }

    /**
     * Tags a summary event with what its recorder collected, and clears the recorder. A summary
     * without a recorder here is tagged with no attributes.
     */
    public void tagSummaryEvent(LocalyticsEvent event) {
        LocalyticsRecorder recorder;
        switch (event) {
            case MAPS_SUMMARY:
                recorder = mapsSummaryRecorder;
                break;
            case CONTENT_FEED_SUMMARY:
                recorder = contentFeedRecorder;
                break;
            default:
                recorder = null;
                break;
        }
        if (recorder == null) {
            tagEvent(event, new java.util.HashMap<Attribute, String>());
        } else {
            tagEvent(event, recorder.getAttributesMap());
            recorder.clearData();
        }
    }
    private final Map<LocalyticsEvent, WatsonMomentsDetailsSummaryRecorder> watsonMomentsDetailsSummaryRecorders =
            new EnumMap<>(LocalyticsEvent.class);

    /**
     * The recorder of a Watson moments details page's summary (event names the page), one per page.
     */
    public synchronized WatsonMomentsDetailsSummaryRecorder getWatsonMomentsDetailsSummaryRecorder(LocalyticsEvent event) {
        WatsonMomentsDetailsSummaryRecorder recorder = watsonMomentsDetailsSummaryRecorders.get(event);
        if (recorder == null) {
            recorder = new WatsonMomentsDetailsSummaryRecorder(event);
            watsonMomentsDetailsSummaryRecorders.put(event, recorder);
        }
        return recorder;
    }
    private final SnapshotVideoSummaryRecorder snapshotVideoRecorder = new SnapshotVideoSummaryRecorder();

    /**
     * The recorder of the snapshot summary (cards viewed, actions, shares, launch source).
     */
    public SnapshotSummaryRecorder getSnapshotRecorder() {
        return snapshotRecorder;
    }

    /**
     * The recorder of the snapshot video summary.
     */
    public SnapshotVideoSummaryRecorder getSnapshotVideoRecorder() {
        return snapshotVideoRecorder;
    }

    /**
     * The recorder of the content (video) feed summary; it listens on the video analytics bus.
     */
    public ContentFeedSummaryRecorder getContentFeedRecorder() {
        return contentFeedRecorder;
    }

    /**
     * The recorder of the main feed summary (its cards viewed and swiped, the +3 tiles).
     */
    public MainFeedSummaryRecorder getMainFeedSummaryRecorder() {
        return mainFeedSummaryRecorder;
    }

    /**
     * The recorder of the session summary (videos viewed, Watson moments triggered).
     */
    public LocalyticsRecorder getSessionSummaryRecorder() {
        return sessionSummaryRecorder;
    }

    /**
     * The recorder of the insight summary (how the user left the home screen's charts).
     */
    public InsightRecorder getInsightRecorder() {
        return insightRecorder;
    }

    /**
     * The recorder of the Watson flu details feed summary (its cards viewed).
     */
    public WatsonMomentsFluFeedRecorder getWatsonMomentsFluFeedSummaryRecorder() {
        return watsonMomentsFluFeedSummaryRecorder;
    }

    /**
     * Tags the event with the given attributes (attribute to value).
     */
    public void tagEvent(Event event, Map<? extends Attribute, String> attributes) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<? extends Attribute, String> entry : attributes.entrySet()) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(entry.getKey().getAttributeName()).append('=').append(entry.getValue());
        }
        LogUtil.d(TAG, LoggingMetaTags.TWC_LOCALYTICS, "tagEvent: %s {%s}", event.getName(), text);
    }
}
