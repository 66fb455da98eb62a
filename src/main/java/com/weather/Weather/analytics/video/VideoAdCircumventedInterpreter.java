/*
 * Turns ad-circumvention events from the video analytics bus into a VIDEO_PREROLL_AD_SKIPPED
 * Localytics tag. It remembers the last relevant event in one field: circumvention and
 * card-visibility events overwrite it, while pause events only log. A tapped skip is tagged
 * directly. A continuous-play skip is reported as scrolling when the previous event was the same
 * video's card going off screen, and as continuous play otherwise. Other methods produce no tag
 * but still become the remembered event.
 */
package com.weather.Weather.analytics.video;

import com.squareup.otto.Subscribe;
import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.Weather.analytics.LocalyticsEvent;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.LocalyticsVideoTags;
import com.weather.Weather.analytics.video.event.ContentFeedCardInvisibleWhileVideoPlayingEvent;
import com.weather.Weather.analytics.video.event.ContentFeedCardVisibleEvent;
import com.weather.Weather.analytics.video.event.VideoAdCircumventedEvent;
import com.weather.Weather.analytics.video.event.VideoAnalyticsEvent;
import com.weather.Weather.analytics.video.event.VideoPausedWhileAdPlayingEvent;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.HashMap;
import java.util.Map;

public class VideoAdCircumventedInterpreter {

    private final LocalyticsHandler localyticsHandler;

    public VideoAdCircumventedInterpreter(LocalyticsHandler localyticsHandler) {
        this.localyticsHandler = localyticsHandler;
    }

    /**
     * Holds the most recent event of interest and is null until one arrives; only the
     * circumvention handler reads it.
     */
    private VideoAnalyticsEvent previous;

    @Subscribe
    public void process(VideoAdCircumventedEvent previousEvent) {
        if (previous == null) {
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "VideoAdCircumventedEvent method=%s", previousEvent.getMethod());
        } else {
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "VideoAdCircumventedEvent method=%s previous=%s", previousEvent.getMethod(),
                    previous.getClass().getSimpleName());
        }

        switch (previousEvent.getMethod()) {
            case TAPPED_SKIP:
                sendEvent(previousEvent);
                break;

            case CONTINUOUS_PLAY:
                // For example, the card holding video A scrolls off while A plays, then a
                // continuous-play event for A arrives: the uuids match, so the skip is tagged as
                // SCROLLING with this event's skippable flag. If the event named video B instead,
                // it would be tagged as CONTINUOUS_PLAY.
                if (previous != null && previous instanceof ContentFeedCardInvisibleWhileVideoPlayingEvent) {
                    final String prev = ((ContentFeedCardInvisibleWhileVideoPlayingEvent) previous).getVideo().getUuid();
                    final String curr = previousEvent.getVideo().getUuid();

                    LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "VideoAdCircumventedEvent prev=%s curr=%s", prev, curr);

                    if (prev.equals(curr)) {
                        sendEvent(VideoAdCircumventMethodAttributeValue.SCROLLING, previousEvent.isSkippable());
                    } else {
                        sendEvent(previousEvent);
                    }
                } else {
                    sendEvent(previousEvent);
                }
                break;

            // SCROLLING, SUBNAV and OTHER land here and send nothing.
            default:
                break;
        }
        // This runs for every method, so the next continuous-play check compares against this
        // event rather than an older card-invisible one.
        previous = previousEvent;
    }

    @Subscribe
    public void process(ContentFeedCardInvisibleWhileVideoPlayingEvent cardInvisibleEvent) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "ContentFeedCardInvisibleWhileVideoPlayingEvent");
        // Stored so that a following continuous-play skip can be matched against this card's
        // video.
        previous = cardInvisibleEvent;
    }

    @Subscribe
    public void process(ContentFeedCardVisibleEvent previousEvent) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "ContentFeedCardVisibleEvent");
        // Replacing previous with a visible-card event means a later continuous-play skip is no
        // longer reported as scrolling.
        previous = previousEvent;
    }

    @Subscribe
    public void process(VideoPausedWhileAdPlayingEvent previousEvent) {
        // This only logs and leaves previous unchanged, so a pause between card-invisible and
        // continuous-play keeps that pairing.
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "video paused");
    }

    /**
     * Reports the event with its own method and skippable flag, with no reinterpretation.
     */
    private void sendEvent(final VideoAdCircumventedEvent previousEvent) {
        sendEvent(previousEvent.getMethod(), previousEvent.isSkippable());
    }

    /**
     * Builds three attributes: the method's wire string, feed mode from getYesNo(true) on every
     * call, and the skippable flag as a yes/no value.
     */
    private void sendEvent(final VideoAdCircumventMethodAttributeValue method, final boolean skippable) {
        Map map = new HashMap();
        map.put(LocalyticsVideoTags.VideoSummaryTagName.VIDEO_AD_CIRCUMVENT_METHOD, method.getAttributeName());
        map.put(LocalyticsVideoTags.VideoSummaryTagName.VIDEO_FEED_MODE, LocalyticsAttributeValues.AttributeValue.getYesNo(true).getAttributeValue());
        map.put(LocalyticsVideoTags.VideoSummaryTagName.VIDEO_AD_SKIPPABLE, LocalyticsAttributeValues.AttributeValue.getYesNo(skippable).getAttributeValue());

        localyticsHandler.tagEvent(LocalyticsEvent.VIDEO_PREROLL_AD_SKIPPED, map);
    }

    private static final String LOG_TAG = "VideoAdCircumventedInterpreter";
}
