/*
 * Turns high-level video and ad playback callbacks into analytics. Each overridden event reads the
 * current video from the VideoModel and adds context from the callback's MediaStateParameters and
 * from VideoConfig. It then reports to the VideoAnalyticsTracker and publishes some events on the
 * VideoAnalyticsBus as well. Callbacks that report a specific video are skipped when the model has
 * no current video. The tracker's ad timers are stopped both when content begins and when playback
 * pauses.
 */
package com.weather.Weather.video;

import android.app.Activity;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.common.base.Preconditions;
import com.weather.Weather.R;
import com.weather.Weather.analytics.LocalyticsAttributeValues$LocalyticsAttributeValue;
import com.weather.Weather.analytics.LocalyticsVideoAttributeValues;
import com.weather.Weather.analytics.video.VideoAdCircumventMethodAttributeValue;
import com.weather.Weather.analytics.video.VideoAnalyticsBus;
import com.weather.Weather.analytics.video.event.VideoAdCircumventedEvent;
import com.weather.Weather.analytics.video.event.VideoPausedWhileAdPlayingEvent;
import com.weather.Weather.video.analytics.VideoAnalyticsTracker;
import com.weather.Weather.video.config.VideoFeature;
import com.weather.Weather.video.model.VideoModel;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

public class HighLevelMediaVideoAnalyticsReporter extends BaseHighLevelMediaStateListener {
    private final VideoModel videoModel;
    private final VideoAnalyticsBus analyticsBus;
    private final VideoConfig videoConfig;
    private final VideoAnalyticsTracker videoAnalytics;

    public HighLevelMediaVideoAnalyticsReporter(VideoModel videoModel, VideoConfig videoConfig, VideoAnalyticsTracker videoAnalytics, VideoAnalyticsBus videoAnalyticsBus) {
        // Guava checkNotNull throws NullPointerException at construction if any dependency is
        // null, which is why the event methods use these fields without checks.
        this.videoModel = Preconditions.checkNotNull(videoModel);
        this.videoConfig = Preconditions.checkNotNull(videoConfig);
        this.videoAnalytics = Preconditions.checkNotNull(videoAnalytics);
        this.analyticsBus = Preconditions.checkNotNull(videoAnalyticsBus);
    }

    @Override
    public void videoBegan(MediaStateParameters parameters) {
        // A content retry only logs: it neither stops ad timers nor reports a second start for the
        // same video.
        if (parameters.isAContentRetry()) {
            LogUtil.dt("HighLevelMediaVideoAnalyticsReporter", LoggingMetaTags.TWC_VIDEO_ANALYTICS, "content retry began");
        } else {
            // Content has begun, so stop timing the ads
            videoAnalytics.stopAdTimers();
            VideoMessage currentVideo = videoModel.getCurrentVideo();
            if (currentVideo != null) {
                videoAnalytics.videoStarted(currentVideo, parameters.getHowStarted(), parameters.getSource(), findFromModuleId(parameters), findVideoAttemptPosition(parameters),
                        videoModel.getCurrentVideoIndex(), videoConfig.isNewsArticle());
                LogUtil.dt("HighLevelMediaVideoAnalyticsReporter", LoggingMetaTags.TWC_VIDEO_ANALYTICS, "content began");
            }
        }
    }

    /**
     * Content started by a click on the video detail page takes its module id from the tracker's
     * detail-start config; any other start method uses the model's recorded module id.
     */
    private String findFromModuleId(MediaStateParameters parameters) {
        return parameters.getHowStarted() == LocalyticsAttributeValues$LocalyticsAttributeValue.VIDEO_START_METHOD_DETAIL_CLICK ? videoAnalytics.getVideoDetailStartModuleConfig() : videoModel.getFromModuleId();
    }

    /**
     * Same split as findFromModuleId: a detail click always reports the video-page-playlist
     * position, and any other start uses the model's stored attempt position.
     */
    private LocalyticsAttributeValues$LocalyticsAttributeValue findVideoAttemptPosition(MediaStateParameters parameters) {
        return parameters.getHowStarted() == LocalyticsAttributeValues$LocalyticsAttributeValue.VIDEO_START_METHOD_DETAIL_CLICK ?
                LocalyticsAttributeValues$LocalyticsAttributeValue.VIDEO_ATTEMPT_POSITION_VIDEO_PAGE_PLAYLIST : videoModel.getVideoAttemptPosition();
    }

    @Override
    public void videoPaused(boolean adIsPlaying, MediaStateParameters parameters) {
        LogUtil.dt("HighLevelMediaVideoAnalyticsReporter", LoggingMetaTags.TWC_VIDEO_ANALYTICS, "video paused adPlaying=%b", adIsPlaying);
        videoAnalytics.videoPaused();
        // The extra bus event marks a pause during an ad; the ad timers are stopped below whether
        // or not an ad was playing.
        if (adIsPlaying) {
            analyticsBus.publish(new VideoPausedWhileAdPlayingEvent());
        }
        videoAnalytics.stopAdTimers();
    }

    @Override
    public void videoFailed(MediaStateParameters parameters) {
        super.videoFailed(parameters);
        videoAnalytics.videoFailed(getReason(parameters));
    }

    /**
     * Maps the numeric error reason to a localized message: 1 gives the network-not-available
     * string and 2 gives the internal-error string. Any other value, or an activity helper with no
     * activity, yields null, which is passed on to videoFailed as is.
     */
    private String getReason(MediaStateParameters parameters) {
        String reason = null;
        Activity activity = parameters.getActivityHelper().getActivity();

        if (activity != null) {
            if (parameters.getErrorReason() == 1) {
                reason = activity.getString(R.string.video_error_network_not_available);
            } else if (parameters.getErrorReason() == 2) {
                reason = activity.getString(R.string.video_error_internal_error);
            }
        }
        return reason;
    }

    @Override
    public void adStarted(AdEvent event, boolean adIsPlaying, MediaStateParameters parameters) {
        Ad ad = event.getAd();
        VideoMessage currentVideo = videoModel.getCurrentVideo();
        if (ad != null && currentVideo != null) {
            // Converts the ad duration in seconds to whole milliseconds, truncating: 15.5 becomes
            // 15500 and 15.0009 becomes 15000.
            long duration = (long) (ad.getDuration() * 1000);

            videoAnalytics.adStarted(duration, currentVideo, parameters.getHowStarted(),
                    parameters.getSource(), ad.getTitle(), videoConfig.isNewsArticle());
        }
    }

    @Override
    public void adCompleted(AdEvent event, MediaStateParameters stateParameters) {
        Ad ad = event.getAd();
        VideoMessage currentVideo = videoModel.getCurrentVideo();
        if (ad != null && currentVideo != null) {
            videoAnalytics.adComplete(currentVideo, stateParameters.getHowStarted(),
                    ad.getTitle(), videoConfig.isNewsArticle());
        }
    }

    @Override
    public void adKilled(Ad ad, LocalyticsVideoAttributeValues reason) {
        VideoMessage currentVideo = videoModel.getCurrentVideo();
        if (currentVideo != null) {
            // A null ad is still reported, with the title "unknown"; the watchdog limit for ad
            // requests is sent along with the kill reason.
            videoAnalytics.adFailed(currentVideo, ad == null ? "unknown" : ad.getTitle(),
                    VideoFeature.getWatchdogTimeLimitForAdRequesting(), reason);
        }
    }


    @Override
    public void adSkippedByUserClick() {
        // The tracker is told about the skip even without a current video; only the bus event,
        // which needs the video, depends on one.
        videoAnalytics.adSkippedByUserClick();
        VideoMessage currentVideo = videoModel.getCurrentVideo();
        if (currentVideo != null) {
            analyticsBus.publish(new VideoAdCircumventedEvent(VideoAdCircumventMethodAttributeValue.TAPPED_SKIP, true, currentVideo));
        }
    }

    @Override
    public void adRequested() {
        // Requesting and loading an ad map one-to-one onto tracker calls, with no model lookup.
        videoAnalytics.startAdRequest();
    }

    @Override
    public void adLoaded() {
        videoAnalytics.adLoaded();
    }
}
