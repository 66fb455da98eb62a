/*
 * Turns video player lifecycle callbacks into analytics calls. The calls go to the Localytics
 * handler's summary, detail and session recorders, a comScore reporter, an AppsFlyer tracker, a
 * video beacon sender, and an action recorder built over the same handler. Exit and completion
 * paths write to the summary recorder first and then tag VIDEO_SUMMARY. Millisecond player stats
 * are cut down to whole seconds before they are recorded. Two flags set by setIsPreviewed each
 * suppress one later beacon. The ad stopwatches run in order: startAdRequest, then adLoaded, then
 * adStarted, with contentBegan pausing both.
 */
package com.weather.Weather.video.analytics;

import com.google.common.base.Preconditions;
import com.weather.Weather.analytics.Attribute;
import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.Weather.analytics.LocalyticsEvent;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.LocalyticsRecorder;
import com.weather.Weather.analytics.LocalyticsTags;
import com.weather.Weather.analytics.LocalyticsVideo2SummaryRecorder;
import com.weather.Weather.analytics.LocalyticsVideoAttributeValues;
import com.weather.Weather.analytics.LocalyticsVideoRecorder;
import com.weather.Weather.analytics.LocalyticsVideoTags;
import com.weather.Weather.analytics.VideoActionRecorder;
import com.weather.Weather.analytics.comscore.ComscoreReporter;
import com.weather.Weather.analytics.session.LocalyticsSessionAttribute;
import com.weather.Weather.beacons.VideoBeaconSender;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.Weather.share.ShareableUrl;
import com.weather.Weather.video.PlayerStats;
import com.weather.Weather.video.VideoConfig;
import com.weather.Weather.video.VideoMessage;
import com.weather.Weather.video.VideoPresenter;
import com.weather.Weather.video.model.VideoModel;
import com.weather.util.analytics.appsflyer.AppsFlyerEvent;
import com.weather.util.analytics.appsflyer.AppsFlyerEventTracker;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import de.infonline.lib.IOLVideoEvent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class StandardVideoAnalyticsTracker implements VideoAnalyticsTracker {
    private static final String LOG_TAG = "StandardVideoAnalyticsTracker";
    private final AppsFlyerEventTracker appsFlyerEventTracker;
    private final LocalyticsHandler localyticsHandler;
    private final ComscoreReporter comscoreReporter;
    private final VideoActionRecorder actionRecorder;
    private final VideoBeaconSender videoBeaconSender;
    /**
     * Consumed by the first videoAttempted(VideoModel) call that finds a current video. That call
     * sends no attempt beacon but still records summary and start analytics. The eight-argument
     * overload never reads this flag.
     */
    private boolean skipFirstAttempt;
    /**
     * Consumed by the first videoStarted call after it is set. That call returns before the start
     * beacon is sent.
     */
    private boolean skipFirstStart;

    @Inject
    public StandardVideoAnalyticsTracker(LocalyticsHandler localyticsHandler, AppsFlyerEventTracker appsFlyerEventTracker, ComscoreReporter comscoreReporter, VideoBeaconSender videoBeaconSender) {
        this.localyticsHandler = localyticsHandler;
        this.appsFlyerEventTracker = appsFlyerEventTracker;
        this.comscoreReporter = comscoreReporter;
        this.videoBeaconSender = videoBeaconSender;
        // Built here rather than injected, so it writes through the same Localytics handler as the
        // direct recorder calls in this class.
        this.actionRecorder = new VideoActionRecorder(localyticsHandler);
    }

    @Override
    public void setIsPreviewed(boolean value) {
        // Both flags always take the same value, so passing false cancels any skip that is still
        // pending.
        this.skipFirstAttempt=value;
        this.skipFirstStart=value;
    }

    @Override
    public void videoShared(ShareableUrl shareableUrl, Attribute location) {
        // The cast requires the argument to be a VideoMessage. Otherwise ClassCastException is
        // thrown before any recorder is touched.
        localyticsHandler.getLocalyticsVideo2DetailRecorder().recordShare((VideoMessage) shareableUrl);
        localyticsHandler.getLocalyticsVideo2SummaryRecorder().recordShare(shareableUrl);
        actionRecorder.recordVideoShared(shareableUrl, location);
    }

    @Override
    public void videoClicked(LocalyticsTags.ScreenName screenName, PlayerStats playerStats, VideoMessage videoMessage, boolean isUserInitiated, VideoConfig config) {
        Preconditions.checkNotNull(playerStats);
        Preconditions.checkNotNull(config);

        // Truncates rather than rounds, so 12,999 ms is recorded as 12 seconds.
        long playDuration = TimeUnit.MILLISECONDS.toSeconds(playerStats.getContentDuration());
        long seconds = TimeUnit.MILLISECONDS.toSeconds(playerStats.getCurrentPosition());
        long adLength = TimeUnit.MILLISECONDS.toSeconds(playerStats.getAdWatchedDuration());
        localyticsHandler.getLocalyticsVideo2SummaryRecorder().recordExitAfterVideoClick(playDuration, seconds, adLength, isUserInitiated);
        // Tagged only after the exit values are recorded, so the summary event carries them.
        localyticsHandler.tagSummaryEvent(LocalyticsEvent.VIDEO_SUMMARY);

        // The start method is fixed to detail click and the attempt source is passed as null.
        recordStartSummaryAnalytics(screenName, LocalyticsAttributeValues.LocalyticsAttributeValue.VIDEO_START_METHOD_DETAIL_CLICK, null);
        // isAutoStart is false here, so the IOL Play event is always logged on this path.
        recordAnalyticsEventsForVideoStart(videoMessage, config.isNewsArticle(), false);
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "ComscoreReporter, trackOnPause: ");
        // Clears the comScore state once the click has moved playback elsewhere.
        comscoreReporter.clear();
    }

    @Override
    public void videoStarted(VideoMessage videoMessage, LocalyticsAttributeValues.LocalyticsAttributeValue videoStartMethod, LocalyticsAttributeValues.LocalyticsAttributeValue videoAttemptSource, String videoAreaId, LocalyticsAttributeValues.LocalyticsAttributeValue attemptPosition, int videoIndex, boolean isAutoStart) {
        Preconditions.checkNotNull(videoMessage);
        Preconditions.checkNotNull(videoStartMethod);
        // One-shot suppression: the flag is reset before returning, so the next start sends its
        // beacon.
        if(skipFirstStart) {
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "videoStarted: skipFirstStart is true, do not send video start");
            skipFirstStart = false;
            return;
        }
        videoBeaconSender.videoStart(videoMessage,videoStartMethod,videoAttemptSource,videoAreaId,attemptPosition,videoIndex,isAutoStart);

    }

    @Override
    public void videoStopped( PlayerStats playerStats,boolean isUserInitiated, LocalyticsTags.ScreenName screenName) {
        // playerStats is not null-checked on this path, unlike in videoClicked.
        long playDuration = TimeUnit.MILLISECONDS.toSeconds(playerStats.getContentDuration());
        long seconds = TimeUnit.MILLISECONDS.toSeconds(playerStats.getCurrentPosition());
        long adLength = TimeUnit.MILLISECONDS.toSeconds(playerStats.getAdWatchedDuration());
        LocalyticsVideo2SummaryRecorder recorder = localyticsHandler.getLocalyticsVideo2SummaryRecorder();
        // The previous screen is set before the exit is recorded, so the exit is tied to the
        // screen passed in.
        recorder.setPreviousScreenTag(screenName);
        recorder.recordExitAfterClick(playDuration, seconds, adLength, playerStats.isAdPlaying(), isUserInitiated);
        localyticsHandler.tagSummaryEvent(LocalyticsEvent.VIDEO_SUMMARY);
    }

    @Override
    public void videoFailed( String errorDescription) {
        localyticsHandler.getLocalyticsVideo2SummaryRecorder().recordVideoFail(errorDescription);
    }

    @Override
    public void videoAttempted( LocalyticsTags.ScreenName screenName, VideoModel videoModel, LocalyticsAttributeValues.LocalyticsAttributeValue attemptSource, LocalyticsAttributeValues.LocalyticsAttributeValue videoAttemptSource,boolean isNewsArticle) {
        Preconditions.checkNotNull(screenName);
        Preconditions.checkNotNull(videoModel);
        Preconditions.checkNotNull(attemptSource);
        final VideoMessage currentVideo = videoModel.getCurrentVideo();
        // With no current video nothing is recorded and skipFirstAttempt stays set for a later
        // call.
        if (null != currentVideo) {
            // The enum is compared by identity. Only VIDEO_START_METHOD_AUTO counts as an auto
            // start, and that suppresses the IOL Play event.
            boolean isAutoStart = attemptSource == LocalyticsAttributeValues.LocalyticsAttributeValue.VIDEO_START_METHOD_AUTO;
            // Only the beacon is skipped. The summary and start analytics below still run, and the
            // video-viewed counters still increment.
            if (skipFirstAttempt) {
                LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "videoAttempted: skipFirstAttempt is true, do not send video attempt");
                skipFirstAttempt = false;
            } else {
                LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "videoAttempted: send video attempt");

                // Hands off to the overload, supplying module id, attempt position and index from
                // the model.
                videoAttempted(screenName, currentVideo, attemptSource, videoAttemptSource, videoModel.getFromModuleId(), videoModel.getVideoAttemptPosition(), videoModel.getCurrentVideoIndex(),isAutoStart);
            }
            recordStartSummaryAnalytics(screenName, attemptSource, videoAttemptSource);
            recordAnalyticsEventsForVideoStart(currentVideo, isNewsArticle, isAutoStart);
        }
    }

    @Override
    public void videoAttempted(LocalyticsTags.ScreenName screenName, VideoMessage message, LocalyticsAttributeValues.LocalyticsAttributeValue attemptSource, LocalyticsAttributeValues.LocalyticsAttributeValue videoAttemptSource, String videoAreaId, LocalyticsAttributeValues.LocalyticsAttributeValue attemptPosition, int videoIndex, boolean isAutoStart) {
        // Sends the attempt beacon directly. Callers using this overload bypass the skip flag.
        videoBeaconSender.videoAttempt(screenName, message, attemptSource, videoAttemptSource, videoAreaId, attemptPosition, videoIndex, isAutoStart);
    }


    @Override
    public void videoCompletedAutoAdvance(PlayerStats playerStats, VideoMessage videoMessage, LocalyticsAttributeValues.LocalyticsAttributeValue videoStartMethod, VideoModel videoModel,
                                          boolean isAutoAdvance, VideoPresenter videoPresenter, VideoConfig config) {
        Preconditions.checkNotNull(playerStats);
        long playDuration = TimeUnit.MILLISECONDS.toSeconds(playerStats.getContentDuration());
        long adLength = TimeUnit.MILLISECONDS.toSeconds(playerStats.getAdWatchedDuration());
        // comScore is stopped and cleared before the summary is written, whereas adComplete only
        // stops it.
        comscoreReporter.stoppedAndClear();

        localyticsHandler.getLocalyticsVideo2SummaryRecorder().recordVideoCompletion(playDuration, adLength, isAutoAdvance);
        localyticsHandler.tagSummaryEvent(LocalyticsEvent.VIDEO_SUMMARY);
        // hasAdWatched comes from whole seconds. An 800 ms ad truncates to 0, so it counts as no
        // ad watched. config must be non-null here, because it is not checked.
        videoCompleted(videoMessage, videoStartMethod,adLength>0,config.isNewsArticle());

    }

    @Override
    public void videoCompleted(VideoMessage message, LocalyticsAttributeValues.LocalyticsAttributeValue videoStartMethod, boolean hasAdWatched,boolean isNewsArticle) {
        videoBeaconSender.videoComplete(message,videoStartMethod,hasAdWatched,isNewsArticle);
    }

    /**
     * Shared by the click and attempt paths. It records video attributes on the summary, bumps
     * per-video and per-session view counters, and logs an IOL Play event for starts that are not
     * automatic.
     */
    private void recordAnalyticsEventsForVideoStart(VideoMessage currentVideo, boolean isNewsArticle, boolean isAutoStart){
        localyticsHandler.getLocalyticsVideo2SummaryRecorder().recordVideoAttributes(currentVideo, isNewsArticle);
        LocalyticsRecorder detailsRecorder = localyticsHandler.getLocalyticsVideo2DetailRecorder();
        // putValueIfAbsent keeps the first in-article value already present on the detail
        // recorder, so a later call does not overwrite it.
        detailsRecorder.putValueIfAbsent(LocalyticsVideoTags.VideoSummaryTagName.VIDEO_IN_ARTICLE, LocalyticsAttributeValues.LocalyticsAttributeValue.getYesNo(isNewsArticle).getValue());
        // Incremented on every click or attempt that reaches here, including attempts whose beacon
        // was skipped.
        detailsRecorder.incrementValue(LocalyticsVideoTags.VideoDetailsTagName.VIDEO_NUMBER_VIEWED);
        localyticsHandler.getSessionSummaryRecorder().incrementValue(LocalyticsSessionAttribute.VIDEOS_VIEWED);
        // Auto starts are excluded from the IOL event, but they are still counted above.
        if (!isAutoStart) {
            PartnerUtil.getInstance().logEvent(IOLVideoEvent.IOLVideoEventType.Play, "twc_news_aa_1-3-1-2-2-1-2-1", null);
        }
    }

    @Override
    public void streamFailed(VideoMessage message, String errorDescription, boolean fatal) {
        LocalyticsVideo2SummaryRecorder summaryRecorder =  localyticsHandler.getLocalyticsVideo2SummaryRecorder();
        // The failure count on the summary increments whatever the fatal flag says. Only the
        // action recorder receives fatal.
        summaryRecorder.incrementStreamFailures();
        actionRecorder.recordStreamFailure(message, errorDescription, fatal);
    }

    /**
     * Sets screen, start method and source on the summary recorder. videoAttemptSource may be null
     * when called from videoClicked. The log line dereferences screenName and videoStartMethod, so
     * both must be non-null.
     */
    private void recordStartSummaryAnalytics(LocalyticsTags.ScreenName screenName, LocalyticsAttributeValues.LocalyticsAttributeValue videoStartMethod, LocalyticsAttributeValues.LocalyticsAttributeValue videoAttemptSource) {
        LocalyticsVideoRecorder summaryRecorder = localyticsHandler.getLocalyticsVideo2SummaryRecorder();
        summaryRecorder.setPreviousScreenTag(screenName);
        summaryRecorder.recordStartMethod(videoStartMethod);
        summaryRecorder.recordSource(videoAttemptSource);
        // Logs the screen's attribute name and the start method's value.
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "started from screen=%s, using method=%s", screenName.getAttributeName(), videoStartMethod.getValue());
    }

    @Override
    public void videoPaused( ) {
        localyticsHandler.getLocalyticsVideo2SummaryRecorder().recordVideoPause();
    }

    @Override
    public void orientationChanged( boolean isFullScreen) {
        final LocalyticsVideo2SummaryRecorder recorder =  localyticsHandler.getLocalyticsVideo2SummaryRecorder();
        // Every orientation change is recorded. Full screen is recorded in addition only when
        // isFullScreen is true.
        recorder.recordOrientationChanged();
        if (isFullScreen) {
            recorder.recordFullScreen();
        }
    }

    @Override
    public void startAdRequest() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "startAdRequest: start AD_REQUESTING_TIME");
        // Starts the first of two ad stopwatches. adLoaded pauses this one when the ad has loaded.
        localyticsHandler.getLocalyticsVideo2SummaryRecorder().startRawMillisecondsStopwatch(LocalyticsVideoAttributeValues.AD_REQUESTING_TIME);
    }

    @Override
    public void adLoaded() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "adLoaded: pause AD_REQUESTING_TIME, start AD_LOADING_TIME");
        LocalyticsRecorder recorder = localyticsHandler.getLocalyticsVideo2SummaryRecorder();
        // Pausing request time before starting load time keeps the two intervals separate rather
        // than overlapping.
        recorder.pauseStopwatch(LocalyticsVideoAttributeValues.AD_REQUESTING_TIME);
        recorder.startRawMillisecondsStopwatch(LocalyticsVideoAttributeValues.AD_LOADING_TIME);
    }

    @Override
    public void adStarted(long clipLength, VideoMessage message, LocalyticsAttributeValues.LocalyticsAttributeValue startMethod, LocalyticsAttributeValues.LocalyticsAttributeValue videoAttemptSource, String videoAreaId, boolean isAutoStart) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "adStarted: pause AD_LOADING_TIME");
        // Ends the load interval once the ad actually plays. Request time was already paused in
        // adLoaded.
        localyticsHandler.getLocalyticsVideo2SummaryRecorder().pauseStopwatch(LocalyticsVideoAttributeValues.AD_LOADING_TIME);
        // comScore receives the ad clip length. AppsFlyer and the beacon sender are notified in
        // the same call.
        comscoreReporter.adStarted(clipLength);
        appsFlyerEventTracker.trackEvent(AppsFlyerEvent.VIDEO_AD_START);
        videoBeaconSender.videoAdStart(message,startMethod,videoAttemptSource,videoAreaId,isAutoStart);
    }

    @Override
    public void stopAdTimers() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "stopAdTimers: stop AD_REQUESTING_TIME & AD_LOADING_TIME");
        LocalyticsRecorder recorder = localyticsHandler.getLocalyticsVideo2SummaryRecorder();
        // Pauses both stopwatches together, covering paths where adLoaded or adStarted never ran.
        recorder.pauseStopwatch(LocalyticsVideoAttributeValues.AD_LOADING_TIME);
        recorder.pauseStopwatch(LocalyticsVideoAttributeValues.AD_REQUESTING_TIME);
    }

    @Override
    public void adComplete(VideoMessage message, LocalyticsAttributeValues.LocalyticsAttributeValue videoStartMethod, String videoAreaId,boolean isAutoStart ) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "adComplete");
        actionRecorder.recordAdComplete(message, videoStartMethod, videoAreaId,isAutoStart);
        // comScore is stopped but not cleared here, unlike videoCompletedAutoAdvance, which clears
        // it.
        comscoreReporter.stopped();
    }

    @Override
    public void adFailed(VideoMessage currentVideo, String errorDescription, long adRequestTime, Attribute adProvider) {
        // Passes the failure straight to the action recorder, with the request time and provider
        // as given. No stopwatch is touched.
        actionRecorder.recordAdFailure(currentVideo, errorDescription, adRequestTime, adProvider);
    }

    @Override
    public void adSkippedByUserClick() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "adSkippedByUserClick");
        // Only comScore is notified of the skip. No Localytics value is recorded here.
        comscoreReporter.stopped();
    }

    @Override
    public void contentBegan(VideoMessage videoMessage) {
        // Stops the ad timers first so the request and load intervals end when content starts,
        // even if adStarted was never reached.
        stopAdTimers();
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "contentBegan");
        // comScore starts tracking content only after the ad timers are stopped.
        comscoreReporter.contentStarted(videoMessage);
    }

    @Override
    public String getVideoDetailStartModuleConfig() {
        // Returns a constant, independent of any state in this tracker.
        return "videoactivity";
    }



}
