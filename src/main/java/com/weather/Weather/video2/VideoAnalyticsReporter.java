/*
 * Reports video playback events to two analytics paths: recorders reached through the shared
 * LocalyticsHandler instance (video summary, video detail and session counters, plus an action
 * recorder owned by this reporter), and Analytics.trackAction beacons that carry the video title
 * and id. The package-visible track methods match player events: initial auto-play, a user click,
 * pause, failure, completion with auto-advance, and ad start or completion. Every start of a video
 * goes through recordAnalyticsForVideoStart, which records the start, the attempt, the counters
 * and a start beacon. Player times are read from ImaPlayer in milliseconds and recorded as whole
 * seconds. When a method that needs the player gets null, it only logs and records nothing.
 */
package com.weather.Weather.video2;

import android.content.Context;
import android.content.res.Resources;

import com.google.common.base.Preconditions;
import com.weather.Weather.R;
import com.weather.beacons.analytics.Analytics;
import com.weather.beacons.targeting.BeaconTargetingParam;
import com.weather.commons.analytics.LocalyticsAttributeValues;
import com.weather.commons.analytics.LocalyticsEvent;
import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.commons.analytics.LocalyticsVideoActionRecorder;
import com.weather.commons.analytics.LocalyticsVideoTags;
import com.weather.commons.analytics.session.LocalyticsSessionAttribute;
import com.weather.commons.video2.VideoMessage;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VideoAnalyticsReporter {
    private static final String TAG = "VideoAnalyticsReporter";

    /**
     * Only used to resolve the beacon action names from string resources.
     */
    private Context context;
    /**
     * Created once per reporter, unlike the handler, which is the process-wide instance.
     */
    private LocalyticsVideoActionRecorder actionRecorder;
    private final LocalyticsHandler handler;

    public VideoAnalyticsReporter(Context context) {
        this.context = context;
        actionRecorder = new LocalyticsVideoActionRecorder();
        handler = LocalyticsHandler.getInstance();
    }

    /**
     * when user taps on video item, record detail about video being clicked and call {@link #recordAnalyticsForVideoStart(VideoMessage, boolean)}
     */
    void trackClickVideo(ImaPlayer imaPlayer, VideoMessage newVideoMessage) {
        // With no player, nothing is recorded, not even the start of the newly clicked video.
        if(imaPlayer == null) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "skip tracking imaPlayer unavailable");
        } else {
            long contentDuration = imaPlayer.getContentDuration();
            long currentPosition = imaPlayer.getCurrentContentPosition();
            long adDuration = imaPlayer.getAdTotalDuration();

            // The summary of the video being left is recorded and tagged before the click is
            // counted, and the start of the new video comes last. TimeUnit.toSeconds truncates, so
            // 90,900 ms becomes 90 s.
            handler.getLocalyticsVideo2SummaryRecorder().recordExitAfterVideoClick(
                    TimeUnit.MILLISECONDS.toSeconds(contentDuration), TimeUnit.MILLISECONDS.toSeconds(currentPosition), TimeUnit.MILLISECONDS.toSeconds(adDuration));
            handler.tagSummaryEvent(LocalyticsEvent.VIDEO_SUMMARY);
            handler.getLocalyticsVideo2SummaryRecorder().recordVideoClick();
            // Record attempt to play the next video
            recordAnalyticsForVideoStart(newVideoMessage, true);
        }
    }

    void trackOnPause(ImaPlayer imaPlayer) {
        if (imaPlayer != null){
            long contentDuration = imaPlayer.getContentDuration();
            long currentPosition = imaPlayer.getCurrentContentPosition();
            long adDuration = imaPlayer.getAdTotalDuration();
            boolean wasAdPlaying = imaPlayer.isAdPlaying();
            // Also records whether an ad was on screen at the moment of the pause.
            handler.getLocalyticsVideo2SummaryRecorder().recordExitAfterClick(
                    TimeUnit.MILLISECONDS.toSeconds(contentDuration), TimeUnit.MILLISECONDS.toSeconds(currentPosition), TimeUnit.MILLISECONDS.toSeconds(adDuration), wasAdPlaying);
            handler.tagSummaryEvent(LocalyticsEvent.VIDEO_SUMMARY);
        }
    }

    void trackVideoFailure() {
        // Needs no player state, so it is recorded even when the player is gone.
        handler.getLocalyticsVideo2SummaryRecorder().recordVideoFail();
    }

    /**
     * record that first video is playing and call {@link #recordAnalyticsForVideoStart(VideoMessage, boolean)}
     */
    void trackVideoAutoPlayOfInitialVideo (VideoMessage videoMessage) {
        handler.getLocalyticsVideo2SummaryRecorder().recordVideoAutoPlay();
        recordAnalyticsForVideoStart(videoMessage, false);
    }

    /**
     * track completion of the just finished video and call
     *      {@link #recordAnalyticsForVideoStart(VideoMessage, boolean)} for the video now starting
     */
    void trackVideoCompletedAutoAdvance(ImaPlayer imaPlayer, VideoMessage justCompletedVideo, VideoMessage videoNowStarting, boolean justCompletedStartedFromClick,
            String requestedVideoFromIntent, String fromModuleId) {
        // Checked before the null-player branch, so a null module id throws even when nothing
        // would be recorded.
        Preconditions.checkNotNull(fromModuleId);

        if(imaPlayer == null) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "skip tracking video completed, imaPlayer unavailable");
        } else {
            boolean playingSelectedVideoFromModule = false;
            // A null requested id leaves the flag false; otherwise it is true only when the
            // requested id equals the completed video's id, for example "abc" and "abc".
            if(requestedVideoFromIntent != null) {
                playingSelectedVideoFromModule = requestedVideoFromIntent.equals(justCompletedVideo.getId());
            }
            VideoObveFenHelper.logVideoComplete(fromModuleId, playingSelectedVideoFromModule);

            long contentDuration = imaPlayer.getContentDuration();
            long adDuration = imaPlayer.getAdTotalDuration();
            handler.getLocalyticsVideo2SummaryRecorder().recordVideoCompletion(TimeUnit.MILLISECONDS.toSeconds(contentDuration), TimeUnit.MILLISECONDS.toSeconds(adDuration));
            handler.tagSummaryEvent(LocalyticsEvent.VIDEO_SUMMARY);
            trackOmnitureVideoCompleted(justCompletedVideo);
            // wasAdStarted reads the player's ad total now, at completion, not when the video
            // started.
            actionRecorder.recordVideoComplete(justCompletedVideo, howStarted(justCompletedStartedFromClick), wasAdStarted(imaPlayer));
            // Record start analytics of video starting
            recordAnalyticsForVideoStart(videoNowStarting, false);
        }
    }

    /**
     * Runs in this order: action recorder start, then summary attributes, counters and attempt,
     * then the start beacon.
     */
    private void recordAnalyticsForVideoStart(VideoMessage videoStarting, boolean startedFromClick) {
        actionRecorder.recordVideoStart(videoStarting, howStarted(startedFromClick));
        recordLocalyticsForVideoStart(videoStarting, startedFromClick);
        trackOmnitureStart(videoStarting);
    }

    /**  {@link LocalyticsVideoTags.VideoDetailsTagName#VIDEO_NUMBER_VIEWED} */
    private void recordLocalyticsForVideoStart(VideoMessage videoMessage, boolean startedFromClick){
        handler.getLocalyticsVideo2SummaryRecorder().recordVideoAttributes(videoMessage);
        // Each start bumps the per-video view count and the session's watched-video count, so
        // auto-advance and clicks both count.
        handler.getLocalyticsVideo2DetailRecorder().incrementValue(LocalyticsVideoTags.VideoDetailsTagName.VIDEO_NUMBER_VIEWED);
        handler.getSessionSummaryRecorder().incrementValue(LocalyticsSessionAttribute.VIDEOS_WATCHED);
        trackLocalyticsVideoAttempt(videoMessage, startedFromClick);
    }

    void trackVideoAdStart(VideoMessage message, boolean isFromClick, String adTitle) {
        // Ad events go only to the beacon and the action recorder, not to the summary recorder.
        trackOmnitureAdStart(message);
        actionRecorder.recordAdStart(message, howStarted(isFromClick), adTitle);
    }

    void trackVideoAdCompleted(VideoMessage message, boolean isFromClick, String adTitle) {
        trackOmnitureAdCompleted(message);
        actionRecorder.recordAdComplete(message, howStarted(isFromClick), adTitle);
    }

    private void trackLocalyticsVideoAttempt(VideoMessage message, boolean fromClick){
        actionRecorder.recordVideoAttempt(message, howStarted(fromClick));
    }

    private LocalyticsAttributeValues.AttributeValue howStarted(boolean fromClick){
        // true maps to the user-initiated start method and false to the automatic one.
        return fromClick
                ? LocalyticsAttributeValues.AttributeValue.VIDEO_START_METHOD_USER_INITIATED
                : LocalyticsAttributeValues.AttributeValue.VIDEO_START_METHOD_AUTO;
    }

    private void trackOmnitureStart(VideoMessage videoMessage){
        Analytics.trackAction(getResources().getString(R.string.beacon_video_all_started), getOmnitureParameters(videoMessage));
    }

    private void trackOmnitureAdStart(VideoMessage videoMessage){
        Analytics.trackAction(getResources().getString(R.string.beacon_video_ad_start), getOmnitureParameters(videoMessage));
    }

    private void trackOmnitureAdCompleted(VideoMessage videoMessage){
        Analytics.trackAction(getResources().getString(R.string.beacon_video_ad_complete), getOmnitureParameters(videoMessage));
    }

    void trackOmnitureContentStarted(VideoMessage videoMessage){
        // Sends a content-start beacon whose resource string differs from the one sent by
        // recordAnalyticsForVideoStart.
        Analytics.trackAction(getResources().getString(R.string.beacon_video_start), getOmnitureParameters(videoMessage));
    }

    private void trackOmnitureVideoCompleted(VideoMessage videoMessage){
        Analytics.trackAction(getResources().getString(R.string.beacon_video_completed), getOmnitureParameters(videoMessage));
    }

    private Resources getResources() {
        return context.getResources();
    }

    private Map<BeaconTargetingParam, String> getOmnitureParameters(VideoMessage videoMessage) {
        // Builds a new EnumMap on each call, with the video title under VIDEO and its id under
        // VIDEO_ID.
        Map<BeaconTargetingParam, String> params = new EnumMap<>(BeaconTargetingParam.class);
        params.put(BeaconTargetingParam.VIDEO, videoMessage.getTitle());
        params.put(BeaconTargetingParam.VIDEO_ID, videoMessage.getId());
        return params;
    }

    private boolean wasAdStarted(ImaPlayer imaPlayer) {
        // Any positive ad total counts as an ad having started; a total of 0 counts as none.
        return imaPlayer.getAdTotalDuration() > 0;
    }


}
