/*
 * Receives high-level playback and ad events for one stream attempt of a video, turns them into
 * analytics records, and calls back into the owning video fragment. Everything it works with is
 * fixed at construction: the stream index, the list of stream variants, the video, how playback
 * started, and the player model. When a stream fails, it asks the fragment for a retry player at
 * the next index of the stream list. It reports a failure instead if the error is a playback error
 * or the list is used up. Ad events feed the reporter's action recorder, its ad timers and an
 * AppsFlyer event. Circumvented ads and pauses during an ad are published on the analytics bus.
 */
package com.weather.Weather.video;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.weather.Weather.video.feed.VideoPlayerModel;
import com.weather.commons.analytics.LocalyticsAttributeValues;
import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.commons.analytics.LocalyticsVideoAttributeValues;
import com.weather.commons.analytics.video.VideoAdCircumventMethodAttributeValue;
import com.weather.commons.analytics.video.VideoAnalyticsBus;
import com.weather.commons.analytics.video.event.VideoAdCircumventedEvent;
import com.weather.commons.analytics.video.event.VideoPausedWhileAdPlayingEvent;
import com.weather.commons.video.MediaStateParameters;
import com.weather.commons.video.VideoMessage;
import com.weather.commons.video.VideoUtil;
import com.weather.util.analytics.appsflyer.AppsFlyerEvent;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.List;

class DefaultPlayerHighLevelMediaStateListener implements MediaStateListener.HighLevelMediaStateListener {
    private static final String CLASS_TAG = "DefaultPlayerHighLevelMediaStateListener";

    private final BaseVideoFragment baseVideoFragment;
    private final VideoAnalyticsBus analytics;
    /**
     * Index into videoStreamInfoList of the stream this listener watches; videoFailed and
     * recordFailedStreamAnalytics both read that entry, so it must be a valid index.
     */
    private final int streamNumber;
    private final List<VideoMessage.VideoStreamInfo> videoStreamInfoList;
    private final VideoMessage videoMessage;
    private final LocalyticsAttributeValues.AttributeValue howStarted;
    private final MediaStateParameters mediaStateParameters;
    private final VideoAnalyticsReporter analyticsReporter;
    private final String fromModuleId;
    private final LocalyticsAttributeValues.AttributeValue videoAttemptPosition;
    private final int videoIndex;
    private final VideoPlayerModel playerModel;
    private final boolean inArticle;


    DefaultPlayerHighLevelMediaStateListener(final BaseVideoFragment baseVideoFragment, final int streamNumber,
                                             final List<VideoMessage.VideoStreamInfo> videoStreamInfoList, final VideoMessage videoMessage,
                                             final LocalyticsAttributeValues.AttributeValue howStarted, final MediaStateParameters mediaStateParameters,
                                             final VideoAnalyticsReporter analyticsReporter, final String fromModuleId,
                                             final LocalyticsAttributeValues.AttributeValue videoAttemptPosition, final int videoIndex,
                                             final VideoPlayerModel playerModel, final VideoAnalyticsBus analyticsBus, final boolean inArticle) {
        this.baseVideoFragment = baseVideoFragment;
        this.analytics = analyticsBus;
        this.streamNumber = streamNumber;
        this.videoStreamInfoList = videoStreamInfoList;
        this.videoMessage = videoMessage;
        this.howStarted = howStarted;
        this.mediaStateParameters = mediaStateParameters;
        this.analyticsReporter = analyticsReporter;
        this.fromModuleId = fromModuleId;
        this.videoAttemptPosition = videoAttemptPosition;
        this.videoIndex = videoIndex;
        this.playerModel = playerModel;
        this.inArticle = inArticle;
    }

    @Override
    public void videoCompleted(final MediaStateParameters mediaStateParameters) {
        LogUtil.d(CLASS_TAG, LoggingMetaTags.TWC_VIDEOS, "all videos completed");
        baseVideoFragment.onVideoCompleted(howStarted, mediaStateParameters);
    }

    @Override
    public void videoFailed(final MediaStateParameters mediaStateParameters) {
        // The log line reads the list entry at streamNumber, so an out-of-range index throws here
        // before any failure handling runs.
        LogUtil.d(CLASS_TAG, LoggingMetaTags.TWC_VIDEOS, "videoFailed: stream failed. video=%s. streamNumber=%s, variant=%s, videoStreamInfoList.size()=%s",
                mediaStateParameters.getVideo(),
                streamNumber,
                videoStreamInfoList.get(streamNumber).variantName,
                videoStreamInfoList.size());
        // error reason 1: playback error, no retry on another stream
        if (mediaStateParameters.getErrorReason() == 1) {
            // The fragment handles the failure; unlike the exhausted-list branch below, no stream
            // failure is recorded on this path.
            baseVideoFragment.onVideoFailure(videoMessage, mediaStateParameters);
        } else if (streamNumber < videoStreamInfoList.size() - 1) {
            // A retry exists only while a later stream remains: with 3 streams and streamNumber 1,
            // 1 < 2 so stream 2 is tried, while at streamNumber 2 the else branch runs. The
            // failure is recorded and playback restarted only if the fragment reports the retry
            // player was created; otherwise nothing more happens here.
            if (baseVideoFragment.createRetryImaPlayer(videoMessage, streamNumber + 1, howStarted, mediaStateParameters)) {
                recordFailedStreamAnalytics();
                baseVideoFragment.playVideo();
            }
        } else {
            // The last stream failed for a non-playback reason: the fragment is told first, then
            // this stream is recorded as failed.
            baseVideoFragment.onVideoFailure(videoMessage, mediaStateParameters);
            recordFailedStreamAnalytics();
        }
    }

    /**
     * Adds one to the Localytics stream-failure count and records the failed variant name with PiP
     * and article context. It runs once per failed stream, either before a retry plays or after
     * the final failure.
     */
    private void recordFailedStreamAnalytics() {
        final String variantNameFailed = videoStreamInfoList.get(streamNumber).variantName;
        LocalyticsHandler.getInstance().getLocalyticsVideo2SummaryRecorder()
                .incrementStreamFailures();
        analyticsReporter.getActionRecorder()
                .recordStreamFailure(videoMessage, variantNameFailed, playerModel.isPipActive(), inArticle);
    }

    @Override
    public void adStarted(final AdEvent event) {
        // Calls getTitle on event.getAd() without a null check, unlike adKilled, which accepts a
        // null ad.
        analyticsReporter.getActionRecorder().recordAdStart(videoMessage, howStarted,
                event.getAd().getTitle(), playerModel.isPipActive(), inArticle);
        analyticsReporter.adStarted();
        analyticsReporter.getAppsFlyerEventTracker().trackEvent(AppsFlyerEvent.VIDEO_AD_START);
        baseVideoFragment.onAdStarted();
    }

    @Override
    public void adCompleted(final AdEvent event) {
        analyticsReporter.getActionRecorder().recordAdComplete(videoMessage, howStarted,
                event.getAd().getTitle(), playerModel.isPipActive(), inArticle);
    }

    @Override
    public void adKilled(final Ad ad, final LocalyticsVideoAttributeValues because) {

        // A missing ad is recorded under the title "unknown".
        final String adTitle = ad == null ? "unknown" : ad.getTitle();
        // Uses the video the fragment holds at the moment of the kill, not the videoMessage this
        // listener was built with.
        final VideoMessage currentVideoMessage = baseVideoFragment.getCurrentVideo();
        analyticsReporter.getActionRecorder().recordAdFailure(currentVideoMessage, adTitle,
                4000L, because);
    }

    @Override
    public void adAborted(final boolean skippable) {
        // The ad was cut short by continuous play; the skippable flag is passed through unchanged.
        analytics.publish(new VideoAdCircumventedEvent(
                VideoAdCircumventMethodAttributeValue.CONTINUOUS_PLAY, skippable, videoMessage));
    }

    @Override
    public void adSkippedByUserClick() {
        // A tap on the skip button is always reported as skippable.
        analytics.publish(new VideoAdCircumventedEvent(VideoAdCircumventMethodAttributeValue.TAPPED_SKIP, true, videoMessage));
    }

    @Override
    public void contentBegan() {
        // On a content retry, the video start is neither recorded again nor are ad timers stopped,
        // so a stream retry does not count a second start.
        if (!mediaStateParameters.isAContentRetry()) {
            analyticsReporter.stopAdTimers();
            analyticsReporter.getActionRecorder()
                    .recordVideoStart(videoMessage, howStarted, fromModuleId, videoAttemptPosition, videoIndex,
                            playerModel.isPipActive(), inArticle);
            VideoUtil.debug(CLASS_TAG, "content began");
        } else {
            VideoUtil.debug(CLASS_TAG, "content retry began");
        }
    }

    @Override
    public void videoPaused(final boolean isAdPlaying) {
        VideoUtil.debug(CLASS_TAG, "video paused adPlaying=%b", isAdPlaying);
        analyticsReporter.trackVideoPaused();
        if (isAdPlaying) {
            // Pauses during an ad get an extra bus event, while the pause itself is tracked in
            // both cases.
            analytics.publish(new VideoPausedWhileAdPlayingEvent());
        }
        // Ad timers are stopped on every pause, whether or not an ad was playing, before the
        // fragment is told.
        analyticsReporter.stopAdTimers();
        baseVideoFragment.onVideoPaused();
    }

    @Override
    public void adRequested() {
        // Ad request and load events go only to the reporter; the fragment is not involved.
        analyticsReporter.startAdRequest();
    }

    @Override
    public void adLoaded() {
        analyticsReporter.adLoaded();
    }
}
