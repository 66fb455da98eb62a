/*
 * Builds one content feed summary from Otto bus events. Card-visible events add keys to a set of
 * unique cards, and ContentFeedEvents bump counters, set flags or the feed type, or resume the
 * time stopwatch. The end event pauses the stopwatch and fills in end-of-session attributes. State
 * is the BaseRecorder value map and stopwatch plus the card tracker, and the card count is read
 * only when the end event arrives.
 */
package com.weather.Weather.analytics.video;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.google.common.base.Ticker;
import com.squareup.otto.Subscribe;
import com.weather.Weather.analytics.BaseRecorder;
import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.Weather.analytics.LocalyticsEvent;
import com.weather.Weather.analytics.video.event.ContentFeedCardVisibleEvent;
import com.weather.Weather.analytics.video.event.ContentFeedEndEvent;
import com.weather.Weather.analytics.video.event.ContentFeedEvent;
import com.weather.Weather.analytics.video.event.PlaylistSubNavigationEvent;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import static com.weather.Weather.analytics.LocalyticsAttributeValues.LocalyticsAttributeValue.BOOLEAN_NO;
import static com.weather.Weather.analytics.LocalyticsAttributeValues.LocalyticsAttributeValue.BOOLEAN_YES;
import static com.weather.Weather.analytics.video.ContentFeedSummaryAttribute.*;

public class ContentFeedSummaryRecorder extends BaseRecorder{

    private static final String TAG = "ContentFeedSummaryRecorder";
    private static final String FEED_TYPE_VIDEO = "video";
    private static final String FEED_TYPE_WSC = "winter storm central";
    public static final LocalyticsEvent EVENT = LocalyticsEvent.CONTENT_FEED_SUMMARY;
    /**
     * Holds uuid-plus-depth keys from visible cards; its size becomes CARDS_VIEWED at feed end.
     */
    private final UniqueCardViewedTracker cardViewedTracker = new UniqueCardViewedTracker();

    public ContentFeedSummaryRecorder() {

        init();
    }

    /** visible for testing */
    @VisibleForTesting
    ContentFeedSummaryRecorder(Ticker ticker) {
        super(ticker);
        init();
    }

    private void init() {
        // Starting and then pausing at once creates the stopwatch without counting time; it
        // resumes on CONTENT_FEED_VIEWED and pauses again at feed end.
        startMinuteStopwatch(CONTENT_TIME_SPENT);
        pauseStopwatch(CONTENT_TIME_SPENT);

        initIncrementalValue(SHARE_ATTEMPT);
        initIncrementalValue(VIDEOS_VIEWED);

        initIncrementalValue(CONTENT_FEED_VIEWED);
        initIncrementalValue(WINTER_STORM_CENTRAL);

    }

    private void setFeedTypeAttribute(String feedType) {

        // Null or empty feed types are ignored rather than stored.
        if (!TextUtils.isEmpty(feedType)) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "Tagging Event content feed attribute = %s", feedType);
            putValue(CONTENT_FEED_TYPE, feedType);
        }
    }


    @Subscribe
    public void process(final ContentFeedCardVisibleEvent event) {
        // The key joins the video uuid with its zero-based depth, so the same video at the same
        // depth counts once, while the same video at another depth counts again.
        String s = event.getVideo().getUuid() + event.getDepth();
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "process ContentFeedCardVisibleEvent for %s", s);
        cardViewedTracker.add(s);
    }


    @Subscribe
    public void process(final ContentFeedEndEvent event) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "Tagging Events process ContentFeedEvent end event");
        pauseStopwatch(CONTENT_TIME_SPENT);
        // Each end-time value goes through putValueIfAbsent; the landscape flag is turned into the
        // orientation attribute value.
        putValueIfAbsent(ORIENTATION, LocalyticsAttributeValues.LocalyticsAttributeValue.getOrientation(event.isLastOrientationLandscape()).getValue());
        putValueIfAbsent(DMA, event.getDma());
        putValueIfAbsent(PREVIOUS_SCREEN, event.getPreviousScreen());
        putValueIfAbsent(CARDS_VIEWED, String.valueOf(cardViewedTracker.getNumViewed()));

        // Defaults to no for both flags, so a yes stored earlier by process(ContentFeedEvent) is
        // kept.
        putValueIfAbsent(VIEWED_FULL_SCREEN, BOOLEAN_NO.getValue());
        putValueIfAbsent(ORIENTATION_CHANGE, BOOLEAN_NO.getValue());

    }

    @Subscribe
    public void process(final ContentFeedEvent event) {

        final ContentFeedSummaryAttribute attribute = event.getAttribute();
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "process ContentFeedEvent event %s", attribute.getAttributeName());

        switch (attribute) {

            case CONTENT_FEED_VIEWED:
                // Stores at least 1 and starts timing; processSubNav may later raise the value to
                // a deeper one-based depth.
                putValueIfHigher(CONTENT_FEED_VIEWED, 1);
                resumeStopwatch(CONTENT_TIME_SPENT);
                break;
            case WINTER_STORM_CENTRAL:
                putValueIfHigher(WINTER_STORM_CENTRAL, 1);
                setFeedTypeAttribute(FEED_TYPE_WSC);
                break;
            case VIDEO_FEED_EVENT:
                setFeedTypeAttribute(FEED_TYPE_VIDEO);
                break;
            // Both keep running counts, and each event adds one to the attribute it carries.
            case SHARE_ATTEMPT: //yes - intentional fall through to VIDEOS_VIEWED
            case VIDEOS_VIEWED:
                incrementValue(attribute);
                break;
            case VIEWED_FULL_SCREEN:
            case ORIENTATION_CHANGE:
                // These are yes flags rather than counts, so repeats change nothing.
                putValueIfAbsent(attribute, BOOLEAN_YES.getValue());
                break;

            default:
                break;
        }
    }

    /**
     * Depth is shifted to start at one: sub-navigation at depth 2 offers 3, which replaces the 1
     * from a plain feed view.
     */
    @Subscribe
    public void processSubNav(PlaylistSubNavigationEvent event) {
        //only the highest will be recorded. If card 1 and 2 are viewed only value of 2 be recorded.
        putValueIfHigher(CONTENT_FEED_VIEWED, event.getFeedDepthStartingAtOne());
    }

    /**
     * Direct alternative to posting a VIDEOS_VIEWED event; both add one to the same counter.
     */
    public void recordVideoViewed() {
        incrementValue(VIDEOS_VIEWED);
    }


}
