/*
 * Turns video player events into analytics calls on three backends: a LocalyticsHandler whose
 * summary, detail and session recorders collect values, a Localytics action recorder for attempts
 * and completions, and a ComscoreReporter for ad and content playback. Timings arrive from
 * PlayerStats in milliseconds and are truncated to whole seconds. Start paths share
 * recordStartSummaryAnalytics and recordAnalyticsEventsForVideoStart. Exit paths record into the
 * summary recorder before tagging the video summary event. Ad callbacks drive two stopwatches in
 * order: request time runs from startAdRequest to adLoaded, and loading time from adLoaded to
 * adStarted.
 */
package com.weather.Weather.video.analytics;

import static com.google.common.base.Preconditions.checkNotNull;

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
import com.weather.Weather.video.PlayerStats;
import com.weather.Weather.video.VideoConfig;
import com.weather.Weather.video.VideoMessage;
import com.weather.Weather.video.VideoPresenter;
import com.weather.Weather.video.model.VideoModel;
import com.weather.util.analytics.appsflyer.AppsFlyerEventTracker;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import de.infonline.lib.IOLVideoEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VideoAnalyticsReporter implements VideoAnalyticsTracker {
    private static final String LOG_TAG = "VideoAnalyticsReporter";
    private final LocalyticsHandler handler;
    private final ComscoreReporter comscoreReporter;
    /**
     * True while the next trackVideoPlay should skip recording a video attempt. It is cleared
     * after one skip and set again only by setIsPreviewed.
     */
    private boolean skipFirstAttempt;
    private final LocalyticsVideoActionRecorder actionRecorder;
    private final AppsFlyerEventTracker appsFlyerEventTracker;

    public VideoAnalyticsReporter() {
        // Zero autoPlayProgress means the first attempt is recorded normally.
        this(0);
    }

    public VideoAnalyticsReporter(long autoPlayProgress) {
        // Uses the shared singleton handler, AppsFlyer tracker and Comscore reporter.
        this(LocalyticsHandler.getInstance(), AppsFlyerEventTracker.getInstance(), ComscoreReporter.getInstance(), autoPlayProgress);
    }

    public VideoAnalyticsReporter(final LocalyticsHandler localyticsHandler, final AppsFlyerEventTracker tracker,
                           final ComscoreReporter comscoreReporter, final long autoPlayProgress) {
        this.appsFlyerEventTracker = tracker;
        this.comscoreReporter = comscoreReporter;
        this.handler = localyticsHandler;
        // Any positive progress, for example 3000, makes the first trackVideoPlay skip its
        // attempt; 0 or a negative value does not. The action recorder gets the same flag for its
        // own first start.
        this.skipFirstAttempt = autoPlayProgress > 0;
        this.actionRecorder = new LocalyticsVideoActionRecorder(localyticsHandler, autoPlayProgress > 0);
    }

    @Override
    public void setIsPreviewed(boolean isStopped) {
        // Keeps this class and the action recorder in step. Passing false makes the next play
        // record an attempt again.
        skipFirstAttempt = isStopped;
        actionRecorder.setSkipFirstStart(isStopped);
    }

    @Override
    public void trackVideoShare(LocalyticsHandler handler, ShareableUrl shareableUrl, Attribute module){
        /// fire share event
        final Map<Attribute, String> attributeStringMap = new HashMap<>();

        // shareableUrl and module are dereferenced directly, so null for either throws
        // NullPointerException. The event goes through the handler parameter, which shadows the
        // field of the same name.
        attributeStringMap.put(LocalyticsTags.ScreenName.SHARE_VIDEO, shareableUrl.getTitle());
        attributeStringMap.put(LocalyticsTags.ScreenName.SHARE_TYPE, LocalyticsAttributeValues.AttributeValue.SHARE_TYPE_VIDEO.getAttributeValue());
        attributeStringMap.put(LocalyticsTags.ScreenName.MODULE, module.getAttributeName());

        handler.tagEvent(LocalyticsEvent.SHARE, attributeStringMap);
    }


    @Override
    public void trackClickVideo(
            final LocalyticsTags.ScreenName screenName,
            final PlayerStats stats,
            final VideoMessage model,
            final boolean summaryTagWasSwitched,
            final VideoConfig videoConfig){
        // Guava's checkNotNull throws NullPointerException here if stats or videoConfig is null,
        // before any analytics are recorded.
        checkNotNull(stats);
        checkNotNull(videoConfig);
        // The conversion truncates: 90500 ms becomes 90 seconds, and anything under 1000 ms
        // becomes 0.
        long videoDuration = TimeUnit.SECONDS.convert(stats.getContentDuration(), TimeUnit.MILLISECONDS);
        long currentVideoTime = TimeUnit.SECONDS.convert(stats.getCurrentPosition(), TimeUnit.MILLISECONDS);
        long adWatchedTime = TimeUnit.SECONDS.convert(stats.getAdWatchedDuration(), TimeUnit.MILLISECONDS);
        // The exit of the current video is recorded and the summary tagged first, and only then is
        // the newly clicked video's start recorded.
        handler.getLocalyticsVideo2SummaryRecorder().recordExitAfterVideoClick(videoDuration, currentVideoTime, adWatchedTime, summaryTagWasSwitched);

        //send events
        handler.tagSummaryEvent(LocalyticsEvent.VIDEO_SUMMARY);
        // This passes a null source and skipPartnerEvent false, so the summary source is recorded
        // as null and the partner play event is sent for every detail click.
        recordAnalyticsForVideoDetailStart(screenName,
                model,
                LocalyticsAttributeValues.AttributeValue.VIDEO_START_METHOD_DETAIL_CLICK,
                null,
                videoConfig,
                false);

        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "ComscoreReporter, trackOnPause: ");
        // Resets the Comscore reporter once the clicked video's analytics are recorded.
        comscoreReporter.clear();
    }

    @Override
    public void trackOnStop(PlayerStats stats, boolean summaryTagWasSwitched, LocalyticsTags.ScreenName screenName) {
        long videoDuration = TimeUnit.SECONDS.convert(stats.getContentDuration(), TimeUnit.MILLISECONDS);
        long currentVideoTime = TimeUnit.SECONDS.convert(stats.getCurrentPosition(), TimeUnit.MILLISECONDS);
        long adWatchedTime = TimeUnit.SECONDS.convert(stats.getAdWatchedDuration(), TimeUnit.MILLISECONDS);
        // The screen tag is set before the exit is recorded, and whether an ad is playing at the
        // moment of the stop is passed along with the truncated times.
        handler.getLocalyticsVideo2SummaryRecorder().setPreviousScreenTag(screenName);
        handler.getLocalyticsVideo2SummaryRecorder().recordExitAfterClick(videoDuration, currentVideoTime, adWatchedTime, stats.isAdPlaying(), summaryTagWasSwitched);

        //send events
        handler.tagSummaryEvent(LocalyticsEvent.VIDEO_SUMMARY);
    }

    @Override
    public void trackVideoFailure(String errorMessage) {
        handler.getLocalyticsVideo2SummaryRecorder().recordVideoFail(errorMessage);
    }
    @Override
    public void trackVideoPlay(final VideoPresenter presenter, final VideoModel videoModel, final LocalyticsTags.ScreenName screenName, final LocalyticsAttributeValues.AttributeValue videoStartMethod, final VideoConfig videoConfig, LocalyticsAttributeValues.AttributeValue source){
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "track video attempt");
        // For example, if the reporter was built with autoPlayProgress 5000, the first call only
        // clears the flag and the second records an attempt. The summary and start events below
        // run on every call either way.
        if (skipFirstAttempt) {
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "do not send, already did");
            skipFirstAttempt = false;
        } else {
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "send video attempt");
            actionRecorder.recordVideoAttempt(
                    screenName.getAttributeName(),
                    videoModel.getCurrentVideo(),
                    videoStartMethod,
                    source,
                    videoModel.getFromModuleId(),
                    videoModel.getVideoAttemptPosition(),
                    videoModel.getCurrentVideoIndex(),
                    videoConfig.isNewsArticle());
        }
        recordStartSummaryAnalytics(screenName, videoStartMethod, source);
        // skipPartnerEvent is true only for VIDEO_START_METHOD_AUTO, so auto-started plays do not
        // send the partner play event.
        recordAnalyticsEventsForVideoStart(videoModel.getCurrentVideo(), videoConfig.isNewsArticle(), videoStartMethod == LocalyticsAttributeValues.AttributeValue.VIDEO_START_METHOD_AUTO);
    }

    @Override
    public void trackVideoCompletedAutoAdvance(final PlayerStats stats, final VideoMessage videoMessage, final LocalyticsAttributeValues.AttributeValue startMethod, final VideoModel videoModel, final boolean hasNextVideo, final VideoPresenter presenter, final VideoConfig videoConfig) {
        checkNotNull(stats);
        // Same truncation as above: an ad shorter than one second gives adWatchedTime 0.
        final long contentDuration = TimeUnit.SECONDS.convert(stats.getContentDuration(), TimeUnit.MILLISECONDS);
        final long adWatchedTime = TimeUnit.SECONDS.convert(stats.getAdWatchedDuration(), TimeUnit.MILLISECONDS);
        // Comscore is stopped and cleared before the completion values are recorded and the
        // summary is tagged.
        comscoreReporter.stoppedAndClear();
        handler.getLocalyticsVideo2SummaryRecorder().recordVideoCompletion(contentDuration, adWatchedTime, hasNextVideo);
        //send events
        handler.tagSummaryEvent(LocalyticsEvent.VIDEO_SUMMARY);

        // adWatchedTime > 0 serves as the had-an-ad flag. With the truncation above, a 700 ms ad
        // counts as none and a 1500 ms ad counts.
        actionRecorder.recordVideoComplete(videoMessage, startMethod, adWatchedTime > 0L, videoConfig.isNewsArticle());

    }

    /**
     *
     * This will set the current screen via setPreviousScreenTag, set the start method and source and
     * call recordAnalyticsEventsForVideoStart.
     *
     * @param screenName screen name
     * @param videoModel model
     * @param startMethod attribute
     * @param source attribute
     * @param videoConfig which has article or not
     * @param skipPartnerEvent if true, the partner event is not sent
     */
    void recordAnalyticsForVideoDetailStart(final LocalyticsTags.ScreenName screenName,
                                                   final VideoMessage videoModel,
                                                   final LocalyticsAttributeValues.AttributeValue startMethod,
                                                   final LocalyticsAttributeValues.AttributeValue source,
                                                   final VideoConfig videoConfig,
                                                   final boolean skipPartnerEvent) {
        recordStartSummaryAnalytics(screenName, startMethod, source);
        recordAnalyticsEventsForVideoStart(videoModel, videoConfig.isNewsArticle(), skipPartnerEvent);
    }

    @Override
    public LocalyticsAttributeValues.AttributeValue getVideoDetailStartVideoAttemptPosition() {
        // A fixed value, independent of any state.
        return LocalyticsAttributeValues.AttributeValue.VIDEO_ATTEMPT_POSITION_VIDEO_PAGE_PLAYLIST;
    }

    @Override
    public AppsFlyerEventTracker getAppsFlyerEventTracker() {
        return appsFlyerEventTracker;
    }

    private void recordAnalyticsEventsForVideoStart(VideoMessage videoModel, boolean isNewsArticle, boolean skipPartnerEvent) {
        handler.getLocalyticsVideo2SummaryRecorder().recordVideoAttributes(videoModel, isNewsArticle);

        // putValueIfAbsent keeps the first video's yes/no answer for later starts. The two view
        // counters below grow by one on every call.
        handler.getLocalyticsVideo2DetailRecorder().putValueIfAbsent(LocalyticsVideoTags.VideoSummaryTagName.VIDEO_IN_ARTICLE, LocalyticsAttributeValues.AttributeValue.getYesNo(isNewsArticle).getAttributeValue());
        handler.getLocalyticsVideo2DetailRecorder().incrementValue(LocalyticsVideoTags.VideoDetailsTagName.VIDEO_NUMBER_VIEWED);
        handler.getSessionSummaryRecorder().incrementValue(LocalyticsSessionAttribute.VIDEOS_VIEWED);
        // Skipped for auto-started plays and sent for detail clicks, depending on the caller's
        // flag.
        if (!skipPartnerEvent) {
            PartnerUtil.getInstance().logEvent(IOLVideoEvent.IOLVideoEventType.Play, "twc_news_aa_1-3-1-2-2-1-2-1", null);
        }
    }

    /**
     * Stores the screen, start method and source in the summary recorder. The source may be null,
     * as it is from trackClickVideo.
     */
    private void recordStartSummaryAnalytics(final LocalyticsTags.ScreenName screenName, final LocalyticsAttributeValues.AttributeValue startMethod, final LocalyticsAttributeValues.AttributeValue source) {
        handler.getLocalyticsVideo2SummaryRecorder().setPreviousScreenTag(screenName);
        handler.getLocalyticsVideo2SummaryRecorder().recordStartMethod(startMethod);
        handler.getLocalyticsVideo2SummaryRecorder().recordSource(source);
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "started from screen=%s, using method=%s", screenName.getAttributeName(), startMethod.getAttributeValue());
    }

    @Override
    public void trackVideoPaused() {
        handler.getLocalyticsVideo2SummaryRecorder().recordVideoPause();
    }

    @Override
    public LocalyticsVideoActionRecorder getActionRecorder() {
        return actionRecorder;
    }

    @Override
    public void trackOrientationChanged(final boolean isFullScreen) {
        // Every call counts as an orientation change, and full screen is recorded as well only
        // when isFullScreen is true.
        handler.getLocalyticsVideo2SummaryRecorder().recordOrientationChanged();

        if(isFullScreen){
            handler.getLocalyticsVideo2SummaryRecorder().recordFullScreen();
        }
    }

    @Override
    public void startAdRequest() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "startAdRequest start time");
        // adLoaded pauses this stopwatch, so request time covers the span from startAdRequest to
        // adLoaded.
        handler.getLocalyticsVideo2SummaryRecorder().startRawMillisecondsStopwatch(LocalyticsVideoAttributeValues.AD_REQUESTING_TIME);
    }

    @Override
    public void adLoaded() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "startAdRequest pause time");
        // The request stopwatch is paused before the loading one starts, so the two spans do not
        // overlap.
        handler.getLocalyticsVideo2SummaryRecorder().pauseStopwatch(LocalyticsVideoAttributeValues.AD_REQUESTING_TIME);
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "adLoaded start time");
        handler.getLocalyticsVideo2SummaryRecorder().startRawMillisecondsStopwatch(LocalyticsVideoAttributeValues.AD_LOADING_TIME);
    }

    @Override
    public void adStarted(long adTimeRemaining) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "adStarted stop ad loading time");
        // Ends the loading span and passes the remaining ad time to Comscore.
        handler.getLocalyticsVideo2SummaryRecorder().pauseStopwatch(LocalyticsVideoAttributeValues.AD_LOADING_TIME);
        comscoreReporter.adStarted(adTimeRemaining);
    }

    @Override
    public void stopAdTimers() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "stop ad timers");
        // Pauses both stopwatches, so it also ends a request or load that never reached adLoaded
        // or adStarted.
        handler.getLocalyticsVideo2SummaryRecorder().pauseStopwatch(LocalyticsVideoAttributeValues.AD_LOADING_TIME);
        handler.getLocalyticsVideo2SummaryRecorder().pauseStopwatch(LocalyticsVideoAttributeValues.AD_REQUESTING_TIME);
    }


    @Override
    public void adComplete() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "Comscore ad complete");
        // A completed ad and a user-skipped ad both call stopped on the reporter.
        comscoreReporter.stopped();
    }

    @Override
    public void adSkippedByUserClick() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "Comscore adSkippedByUserClick");
        comscoreReporter.stopped();
    }

    public void contentBegan(VideoMessage videoMessage) {
        // The ad timers are paused first, so content that starts with no adStarted still closes
        // the request and loading spans before Comscore content tracking begins.
        stopAdTimers();
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "Comscore contentBegan");
        comscoreReporter.contentStarted(videoMessage);
    }

    @Override
    public String getVideoDetailStartModuleConfig() {
        // A fixed module config string reported for starts from the video detail screen.
        return "videoactivity";
    }
}
