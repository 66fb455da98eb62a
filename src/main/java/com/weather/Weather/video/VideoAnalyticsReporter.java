/*
 * Forwards video player and ad lifecycle events to Localytics recorders (summary, detail, session
 * and a video action recorder), to a Comscore reporter and, for non-auto plays, to a partner play
 * logger. Ad timing uses two stopwatches on the summary recorder: startAdRequest starts the
 * request timer, adLoaded pauses it and starts the loading timer, and adStarted pauses loading,
 * while stopAdTimers pauses both. trackVideoPlay is where attempts are sent, and the
 * skipFirstAttempt flag, mirrored into the action recorder, can suppress exactly one of them.
 * Exit, click and completion tracking convert PlayerStats milliseconds to whole seconds before
 * recording and then tag a VIDEO_SUMMARY event.
 */
package com.weather.Weather.video;

import com.google.common.base.Preconditions;
import com.weather.Weather.analytics.Attribute;
import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.Weather.analytics.LocalyticsEvent;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.LocalyticsTags;
import com.weather.Weather.analytics.LocalyticsVideoActionRecorder;
import com.weather.Weather.analytics.LocalyticsVideoAttributeValues;
import com.weather.Weather.analytics.LocalyticsVideoTags;
import com.weather.Weather.analytics.comscore.ComscoreReporter;
import com.weather.Weather.analytics.session.LocalyticsSessionAttribute;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.Weather.share.ShareableUrl;
import com.weather.Weather.video.model.VideoModel;
import com.weather.util.analytics.appsflyer.AppsFlyerEventTracker;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import de.infonline.lib.IOLVideoEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @see VideoAnalyticsTracker
 */
public class VideoAnalyticsReporter implements VideoAnalyticsTracker {
    private static final String TAG = "VideoAnalyticsReporter";

    private final AppsFlyerEventTracker appsFlyerEventTracker;
    private final ComscoreReporter comscoreReporter;

    private final LocalyticsHandler handler;
    private final LocalyticsVideoActionRecorder actionRecorder;
    /**
     * One-shot switch: while true, the next trackVideoPlay sends no attempt and clears it; only
     * the constructor and setIsPreviewed set it.
     */
    private boolean skipFirstAttempt;

    /**
     * A skip count of 0 leaves attempt suppression off.
     */
    public VideoAnalyticsReporter() {
        this(0);
    }

    /**
     * Takes the handler, AppsFlyer tracker and Comscore reporter from their getInstance
     * singletons.
     */
    public VideoAnalyticsReporter(long skipCount) {
        this(LocalyticsHandler.getInstance(),
            AppsFlyerEventTracker.getInstance(),
            ComscoreReporter.getInstance(),
            skipCount
        );
    }

    /**
     * skipCount is only tested for being above zero, so any positive value suppresses a single
     * attempt: skipCount 3 behaves like 1. The action recorder gets the same boolean so both start
     * in step.
     */
    public VideoAnalyticsReporter(LocalyticsHandler handler,
                                  AppsFlyerEventTracker appsFlyerEventTracker,
                                  ComscoreReporter comscoreReporter,
                                  long skipCount) {
        this.appsFlyerEventTracker = appsFlyerEventTracker;
        this.comscoreReporter = comscoreReporter;

        this.handler = handler;
        this.skipFirstAttempt = skipCount > 0;
        this.actionRecorder = new LocalyticsVideoActionRecorder(handler, skipCount > 0);
    }

    /**
     * Shared start path for trackVideoPlay and trackClickVideo: fills summary attributes, sets the
     * detail VIDEO_IN_ARTICLE value only if absent (the first value recorded wins) and bumps the
     * detail and session view counters.
     */
    private void recordAnalyticsEventsForVideoStart(VideoMessage video,
                                                    boolean isInNewsVideo,
                                                    boolean autoPlay) {
        handler.getLocalyticsVideo2SummaryRecorder().recordVideoAttributes(video, isInNewsVideo);
        handler.getLocalyticsVideo2DetailRecorder().putValueIfAbsent(
            LocalyticsVideoTags.VideoSummaryTagName.VIDEO_IN_ARTICLE,
            LocalyticsAttributeValues.AttributeValue.getYesNo(isInNewsVideo).getAttributeValue()
        );
        handler.getLocalyticsVideo2DetailRecorder().incrementValue(LocalyticsVideoTags.VideoDetailsTagName.VIDEO_NUMBER_VIEWED);
        handler.getSessionSummaryRecorder().incrementValue(LocalyticsSessionAttribute.VIDEOS_VIEWED);
        if (!autoPlay) {
            // Auto-played videos do not generate a partner play event
            PartnerUtil.getInstance().logEvent(IOLVideoEvent.IOLVideoEventType.Play, "twc_news_aa_1-3-1-2-2-1-2-1", null);
        }
    }

    /**
     * screenName and startMethodValue are dereferenced for the log line, so neither may be null;
     * source is passed straight on, and trackClickVideo passes null here.
     */
    private void recordStartSummaryAnalytics(LocalyticsTags.ScreenName screenName,
                                             LocalyticsAttributeValues.AttributeValue startMethodValue, LocalyticsAttributeValues.AttributeValue source) {
        handler.getLocalyticsVideo2SummaryRecorder().setPreviousScreenTag(screenName);
        handler.getLocalyticsVideo2SummaryRecorder().recordStartMethod(startMethodValue);
        handler.getLocalyticsVideo2SummaryRecorder().recordSource(source);
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "started from screen=%s, using method=%s",
            screenName.getAttributeName(), startMethodValue.getAttributeValue());
    }

    /**
     * Abort, completion and user skip of an ad all end the Comscore measurement the same way,
     * through stopped().
     */
    @Override
    public void adAborted() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "Comscore ad abort");
        comscoreReporter.stopped();
    }

    @Override
    public void adComplete() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "Comscore ad complete");
        comscoreReporter.stopped();
    }

    /**
     * Marks the hand-off from requesting to loading: the request timer pauses and the loading
     * timer starts, so startAdRequest is expected to come first.
     */
    @Override
    public void adLoaded() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "startAdRequest pause time");
        handler.getLocalyticsVideo2SummaryRecorder().pauseStopwatch(LocalyticsVideoAttributeValues.AD_REQUESTING_TIME);
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "adLoaded start time");
        handler.getLocalyticsVideo2SummaryRecorder().startRawMillisecondsStopwatch(LocalyticsVideoAttributeValues.AD_LOADING_TIME);
    }

    @Override
    public void adSkippedByUserClick() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "Comscore adSkippedByUserClick");
        comscoreReporter.stopped();
    }

    /**
     * Loading time ends when playback of the ad begins; the ad length goes to Comscore unchanged.
     */
    @Override
    public void adStarted(long adDuration) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "adStarted stop ad loading time");
        handler.getLocalyticsVideo2SummaryRecorder().pauseStopwatch(LocalyticsVideoAttributeValues.AD_LOADING_TIME);
        comscoreReporter.adStarted(adDuration);
    }


    /**
     * Not declared in VideoAnalyticsTracker, so callers need the concrete type. Ad stopwatches are
     * paused before Comscore is told content started, so ad timing stops once the content starts.
     */
    public void contentBegan(VideoMessage currentVideo) {
        stopAdTimers();
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "Comscore contentBegan");
        comscoreReporter.contentStarted(currentVideo);
    }

    @Override
    public LocalyticsVideoActionRecorder getActionRecorder() {
        return actionRecorder;
    }

    @Override
    public AppsFlyerEventTracker getAppsFlyerEventTracker() {
        return appsFlyerEventTracker;
    }

    @Override
    public String getVideoDetailStartModuleConfig() {
        return "videoactivity";
    }

    @Override
    public LocalyticsAttributeValues.AttributeValue getVideoDetailStartVideoAttemptPosition() {
        return LocalyticsAttributeValues.AttributeValue.VIDEO_ATTEMPT_POSITION_VIDEO_PAGE_PLAYLIST;
    }

    void recordAnalyticsForVideoDetailStart(LocalyticsTags.ScreenName fromScreen,
                                            VideoMessage currentVideo,
                                            LocalyticsAttributeValues.AttributeValue startMethodValue,
                                            LocalyticsAttributeValues.AttributeValue source,
                                            VideoConfig config,
                                            boolean autoPlay) {
        recordStartSummaryAnalytics(fromScreen, startMethodValue, source);
        recordAnalyticsEventsForVideoStart(currentVideo, config.isNewsArticle(), autoPlay);
    }

    /**
     * Updates the local flag and the action recorder together so both agree; passing true re-arms
     * suppression of the next attempt.
     */
    @Override
    public void setIsPreviewed(boolean skipFirstAttempt) {
        this.skipFirstAttempt = skipFirstAttempt;
        actionRecorder.setSkipFirstStart(skipFirstAttempt);
    }

    @Override
    public void startAdRequest() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "startAdRequest start time");
        handler.getLocalyticsVideo2SummaryRecorder().startRawMillisecondsStopwatch(LocalyticsVideoAttributeValues.AD_REQUESTING_TIME);
    }

    /**
     * Pauses rather than resets both ad stopwatches; contentBegan relies on this.
     */
    @Override
    public void stopAdTimers() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "stop ad timers");
        handler.getLocalyticsVideo2SummaryRecorder().pauseStopwatch(LocalyticsVideoAttributeValues.AD_LOADING_TIME);
        handler.getLocalyticsVideo2SummaryRecorder().pauseStopwatch(LocalyticsVideoAttributeValues.AD_REQUESTING_TIME);
    }

    /**
     * Closes the current video's summary as an exit after a click, tags it, then opens a new
     * summary for the clicked video as a detail-click start with no source and autoPlay false, so
     * a partner Play is logged. Durations truncate: 90,500 ms becomes 90 s. Only videoStats and
     * config are null-checked; currentVideo is passed through. Comscore is cleared last.
     */
    @Override
    public void trackClickVideo(LocalyticsTags.ScreenName fromScreen, PlayerStats videoStats,
                                VideoMessage currentVideo, boolean isAdDisplayed, VideoConfig config) {
        Preconditions.checkNotNull(videoStats);
        Preconditions.checkNotNull(config);

        final long videoLength = TimeUnit.MILLISECONDS.toSeconds(videoStats.getContentDuration());
        final long videoTime = TimeUnit.MILLISECONDS.toSeconds(videoStats.getCurrentPosition());
        final long adTime = TimeUnit.MILLISECONDS.toSeconds(videoStats.getAdWatchedDuration());
        this.handler.getLocalyticsVideo2SummaryRecorder().recordExitAfterVideoClick(videoLength, videoTime, adTime, isAdDisplayed);
        this.handler.tagSummaryEvent(LocalyticsEvent.VIDEO_SUMMARY);
        recordAnalyticsForVideoDetailStart(fromScreen,
            currentVideo,
            LocalyticsAttributeValues.AttributeValue.VIDEO_START_METHOD_DETAIL_CLICK,
            null,
            config,
            false);
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "ComscoreReporter, trackOnPause: ");
        comscoreReporter.clear();
    }

    /**
     * Unlike trackClickVideo, stats is not null-checked and is dereferenced at once.
     */
    @Override
    public void trackOnStop(PlayerStats stats, boolean resetOnExit, LocalyticsTags.ScreenName fromScreen) {
        final long videoLength = TimeUnit.MILLISECONDS.toSeconds(stats.getContentDuration());
        final long videoTime = TimeUnit.MILLISECONDS.toSeconds(stats.getCurrentPosition());
        final long adTime = TimeUnit.MILLISECONDS.toSeconds(stats.getAdWatchedDuration());
        // record all properties for this event
        this.handler.getLocalyticsVideo2SummaryRecorder().setPreviousScreenTag(fromScreen);
        this.handler.getLocalyticsVideo2SummaryRecorder().recordExitAfterClick(videoLength, videoTime, adTime, stats.isAdPlaying(), resetOnExit);
        this.handler.tagSummaryEvent(LocalyticsEvent.VIDEO_SUMMARY);
    }

    /**
     * Every orientation change is recorded; full screen is recorded in addition only when the new
     * state is full screen.
     */
    @Override
    public void trackOrientationChanged(boolean isFullScreen) {
        handler.getLocalyticsVideo2SummaryRecorder().recordOrientationChanged();
        if (isFullScreen) {
            handler.getLocalyticsVideo2SummaryRecorder().recordFullScreen();
        }
    }

    @Override
    public void trackVideoCompletedAutoAdvance(final PlayerStats videoStats,
                                               final VideoMessage finishedVideo,
                                               final LocalyticsAttributeValues.AttributeValue method,
                                               final VideoModel videoDetailProvider,
                                               final boolean viewedToEnd,
                                               final VideoPresenter presenter,
                                               final VideoConfig config) {
        Preconditions.checkNotNull(videoStats);
        videoDetailProvider.getFromModuleId();
        final String uuid = videoDetailProvider.getRequestedPlaylistVideoLoaderVideoId();
        if (uuid != null) {
            uuid.equals(finishedVideo.getUuid());
        }
        // Only length and ad time are used here; the play position is not needed for a completion.
        final long videoLength = TimeUnit.MILLISECONDS.toSeconds(videoStats.getContentDuration());
        final long adTime = TimeUnit.MILLISECONDS.toSeconds(videoStats.getAdWatchedDuration());

        // Comscore is stopped and cleared before the summary is finalised and tagged.
        comscoreReporter.stoppedAndClear();
        handler.getLocalyticsVideo2SummaryRecorder().recordVideoCompletion(videoLength, adTime, viewedToEnd);
        handler.tagSummaryEvent(LocalyticsEvent.VIDEO_SUMMARY);

        boolean inPip = videoDetailProvider.isPipMode();
        // "Ad watched" is adTime > 0 after truncation to seconds, so 999 ms of ad gives 0 s and
        // counts as no ad. config is dereferenced without a null check.
        actionRecorder.recordVideoComplete(finishedVideo, method, adTime > 0, inPip, config.isNewsArticle());
    }

    @Override
    public void trackVideoFailure(String message) {
        handler.getLocalyticsVideo2SummaryRecorder().recordVideoFail(message);
    }

    @Override
    public void trackVideoPaused() {
        handler.getLocalyticsVideo2SummaryRecorder().recordVideoPause();
    }

    @Override
    public void trackVideoPlay(VideoPresenter presenter,
                               VideoModel videoModel,
                               LocalyticsTags.ScreenName fromScreen,
                               LocalyticsAttributeValues.AttributeValue startMethodValue,
                               VideoConfig videoConfig,
                               LocalyticsAttributeValues.AttributeValue source) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "track video attempt");
        // Consumes the one-shot flag: the first call after suppression is armed sends nothing and
        // clears it, and later calls send normally.
        if (skipFirstAttempt) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "do not send, already did");
            skipFirstAttempt = false;
        } else {
            LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "send video attempt");
            // fromScreen and videoModel are dereferenced here, so they must be non-null whenever
            // an attempt is sent.
            actionRecorder.recordVideoAttempt(fromScreen.getAttributeName(), videoModel.getCurrentVideo(),
                startMethodValue, source,
                videoModel.getFromModuleId(), videoModel.getVideoAttemptPosition(), videoModel.getCurrentVideoIndex(),
                videoModel.isPipMode(), videoConfig.isNewsArticle());
        }

        // Summary and start events are recorded whether or not the attempt was suppressed.
        // autoPlay is an identity check against VIDEO_START_METHOD_AUTO, so any other method, null
        // included, counts as manual and logs a partner Play.
        recordStartSummaryAnalytics(fromScreen, startMethodValue, source);
        recordAnalyticsEventsForVideoStart(videoModel.getCurrentVideo(),
            videoConfig.isNewsArticle(),
            startMethodValue == LocalyticsAttributeValues.AttributeValue.VIDEO_START_METHOD_AUTO);
    }

    /**
     * Uses the handler argument, not the field, to tag a SHARE event whose map carries three
     * entries keyed by screen-name tags: the URL title, the video share type and the entry point's
     * attribute name.
     */
    @Override
    public void trackVideoShare(LocalyticsHandler handler, ShareableUrl shareableUrl, Attribute topEntryPoint) {
        final Map<LocalyticsTags.ScreenName, String> videoShareMap = new HashMap<>();
        videoShareMap.put(LocalyticsTags.ScreenName.SHARE_VIDEO, shareableUrl.getTitle());
        videoShareMap.put(LocalyticsTags.ScreenName.SHARE_TYPE, LocalyticsAttributeValues.AttributeValue.SHARE_TYPE_VIDEO.getAttributeValue());
        videoShareMap.put(LocalyticsTags.ScreenName.MODULE, topEntryPoint.getAttributeName());
        handler.tagEvent(LocalyticsEvent.SHARE, videoShareMap);
    }
}
