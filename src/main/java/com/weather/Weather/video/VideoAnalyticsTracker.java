/*
 * Contract between the video player code and analytics: ad lifecycle callbacks, playback, exit,
 * completion, orientation and share tracking, plus accessors for the action recorder and AppsFlyer
 * tracker; VideoAnalyticsReporter implements it.
 */
package com.weather.Weather.video;

import com.weather.Weather.analytics.Attribute;
import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.LocalyticsTags;
import com.weather.Weather.analytics.LocalyticsVideoActionRecorder;
import com.weather.Weather.share.ShareableUrl;
import com.weather.Weather.video.model.VideoModel;
import com.weather.util.analytics.appsflyer.AppsFlyerEventTracker;

/**
 * Responsible for tracking analytics for video.
 */
public interface VideoAnalyticsTracker {

    /**
     * In VideoAnalyticsReporter, abort, complete and user skip all end Comscore ad measurement.
     */
    void adAborted();

    void adComplete();

    /**
     * Expected between startAdRequest and adStarted, which split ad time into requesting and
     * loading.
     */
    void adLoaded();

    void adSkippedByUserClick();

    void adStarted(long adDuration);

    LocalyticsVideoActionRecorder getActionRecorder();

    AppsFlyerEventTracker getAppsFlyerEventTracker();

    String getVideoDetailStartModuleConfig();

    LocalyticsAttributeValues.AttributeValue getVideoDetailStartVideoAttemptPosition();

    /**
     * When true, the next trackVideoPlay sends no attempt; in VideoAnalyticsReporter it also
     * updates the action recorder.
     */
    void setIsPreviewed(boolean isPreviewed);

    void startAdRequest();

    void stopAdTimers();

    void trackClickVideo(LocalyticsTags.ScreenName fromScreen, PlayerStats videoStats,
                         VideoMessage currentVideo, boolean isAdDisplayed, VideoConfig config);

    void trackOnStop(PlayerStats stats, boolean resetOnExit, LocalyticsTags.ScreenName fromScreen);

    void trackOrientationChanged(boolean isFullScreen);

    /**
     * Called when a video finishes; it closes the summary, and viewedToEnd is recorded with the
     * completion.
     */
    void trackVideoCompletedAutoAdvance(PlayerStats videoStats, VideoMessage finishedVideo, LocalyticsAttributeValues.AttributeValue method,
                                        VideoModel videoModel, boolean viewedToEnd, VideoPresenter presenter, VideoConfig config);

    void trackVideoFailure(String msg);

    void trackVideoPaused();

    /**
     * Records start analytics on every call and sends a video attempt unless one suppression is
     * pending.
     */
    void trackVideoPlay(VideoPresenter presenter, VideoModel videoModel, LocalyticsTags.ScreenName fromScreen,
                        LocalyticsAttributeValues.AttributeValue startMethod, VideoConfig videoConfig,
                        LocalyticsAttributeValues.AttributeValue source);

    void trackVideoShare(LocalyticsHandler handler, ShareableUrl url, Attribute topEntryPoint);
}
