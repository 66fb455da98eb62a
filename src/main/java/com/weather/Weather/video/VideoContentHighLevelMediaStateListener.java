/*
 * Drives the player when content finishes or fails. On completion it records analytics, then
 * either auto-advances or just reselects the list. To auto-advance, it builds a fresh Interactive
 * Media Ads player for the model's current video and starts it. On failure it tries the video's
 * next stream and falls back to the presenter's failure handling. The class keeps only references
 * to the injected presenter, model, view and player services, and all playback state lives in
 * them.
 */
package com.weather.Weather.video;

import androidx.annotation.UiThread;

import com.weather.Weather.analytics.LocalyticsAttributeValues$LocalyticsAttributeValue;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.Weather.video.analytics.VideoAnalyticsTracker;
import com.weather.Weather.video.ima.ImaStateParameters;
import com.weather.Weather.video.model.VideoModel;
import com.weather.Weather.video.player.VideoPlayerService;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.List;

public class VideoContentHighLevelMediaStateListener extends BaseHighLevelMediaStateListener {
    private final VideoPresenter videoPresenter;
    private final VideoModel videoModel;
    private final VideoView videoView;
    private final VideoFragmentContract videoFragmentContract;
    private final VideoAnalyticsTracker videoAnalyticsTracker;
    private final ImaPlayerCreatorContract videoPlayerCreationService;
    private final VideoPlayerService videoPlayerService;
    private final VideoOrientationContract videoOrientationContract;
    private final VideoConfig videoConfig;

    public VideoContentHighLevelMediaStateListener(
            VideoPresenter videoPresenter,
            VideoModel videoModel, VideoView videoView,
            VideoFragmentContract videoFragmentContract,
            VideoAnalyticsTracker videoAnalyticsTracker,
            ImaPlayerCreatorContract videoPlayerCreationService,
            VideoPlayerService videoPlayerService,
            VideoOrientationContract videoOrientationContract, VideoConfig videoConfig) {
        this.videoPresenter = videoPresenter;
        this.videoModel = videoModel;
        this.videoView = videoView;
        this.videoFragmentContract = videoFragmentContract;
        this.videoAnalyticsTracker = videoAnalyticsTracker;
        this.videoPlayerCreationService = videoPlayerCreationService;
        this.videoPlayerService = videoPlayerService;
        this.videoOrientationContract = videoOrientationContract;
        this.videoConfig = videoConfig;
    }

    @UiThread
    @Override
    public void videoCompleted(MediaStateParameters parameters) {
        LogUtil.d("VideoContentHighLevelMediaStateListener", LoggingMetaTags.TWC_VIDEOS, "video completed, advancing to next video");
        super.videoCompleted(parameters);
        // Without a current video there is nothing to track or advance, so the method stops after
        // the empty base call.
        if (videoModel.getCurrentVideo() == null) {
            return;
        }
        // Runs before onVideoCompleted below, so the tracker sees the model's current video as it
        // was when playback ended.
        trackVideoCompletedAutoAdvance(parameters);
        LocalyticsHandler.getInstance().getLocalyticsVideo2SummaryRecorder().setPreviousScreenTag(videoFragmentContract.getPreviousScreenName());

        // Premium content blocks auto-advance unless the user is a premium pro user; for example,
        // a premium video for a non-pro user sets this to true, which forces isAutoAdvance to
        // false.
        boolean bPremiumVideo = videoModel.isPremium() && !FlagshipApplication.getInstance().isPremiumProUser();
        // onVideoCompleted is the first operand, so it runs on every completion even when the
        // config or the premium check would veto auto-advance.
        boolean isAutoAdvance = videoPlayerService.onVideoCompleted(videoModel) && videoConfig.isAutoAdvanceVideoSupported() && !bPremiumVideo;

        if (!isAutoAdvance) {
            // Index -1 is passed when not advancing; the third argument is false only for a
            // blocked premium video.
            videoView.selectAndShowVideoItem(-1, false, !bPremiumVideo);
        } else {
            // Read after onVideoCompleted, so it reflects whatever index the service left in the
            // model.
            int currentPosition = videoModel.getCurrentVideoIndex();
            videoView.selectAndShowVideoItem(currentPosition, false, true);

            VideoMessage currentVideo = videoModel.getCurrentVideo();
            // Checked again because the model's current video is read anew after the service call.
            if (currentVideo == null) {
                return;
            }
            //fresh parameters that suppress playback control
            MediaStateParameters autoAdvanceParmaters = new ImaStateParameters();
            // The new parameters replace the finished video's ones: playback controls hidden,
            // autoplay on, and the start method recorded as automatic.
            autoAdvanceParmaters.setSuppressPlaybackControl(true);
            autoAdvanceParmaters.setAutoStart(true);
            autoAdvanceParmaters.setHowStarted(LocalyticsAttributeValues$LocalyticsAttributeValue.VIDEO_START_METHOD_AUTO);

            videoView.updateMetadataSection(currentVideo);

            //setup player
            if (videoPlayerCreationService.createFreshImaPlayerWithState(videoPresenter, currentVideo,
                    autoAdvanceParmaters, false)) {
                // Playback and the list's play position change only when the fresh player was
                // created; otherwise only a log line is written.
                videoPlayerService.playVideo();
                videoView.advancedVideoPlayPositionTo(currentPosition);

                // Near the end of the loaded list, by the model's threshold, more videos are
                // fetched, and the view shows a loading state first.
                if (videoModel.canLoadMoreConsideringThreshold()) {
                    LogUtil.d("VideoContentHighLevelMediaStateListener", LoggingMetaTags.TWC_VIDEOS,
                            "auto-advanced to close to the end, load more...");
                    videoView.setLoading(true);
                    videoModel.loadMore();
                }
            } else {
                LogUtil.d("VideoContentHighLevelMediaStateListener", LoggingMetaTags.TWC_VIDEOS, "failed to create auto advance ima");
            }
        }
    }

    private void trackVideoCompletedAutoAdvance(MediaStateParameters parameters) {
        PlayerStats playerStats = videoPlayerService.getPlayerStats();
        if (playerStats != null) {
            VideoMessage currentVideo = videoModel.getCurrentVideo();
            LocalyticsAttributeValues$LocalyticsAttributeValue completeType = parameters.getHowStarted();
            videoAnalyticsTracker.videoCompletedAutoAdvance(playerStats, currentVideo, completeType, videoModel,
                    videoOrientationContract.isLandscape(), videoPresenter, videoConfig);
        }
    }

    @Override
    public void videoFailed(MediaStateParameters parameters) {
        VideoMessage video = videoModel.getCurrentVideo();
        //try to play the next one if possible
        int streamNumber = parameters.getStreamNumber();
        // The stream list depends on the isVideoStreamUseAbr flag, and streamNumber indexes into
        // it to name the variant that failed.
        List<VideoMessage.VideoStreamInfo> videoStreamInfoList = video.getVideoStreamInfo(parameters.isVideoStreamUseAbr());
        String videoVariant = videoStreamInfoList.get(streamNumber).variantName;

        LogUtil.d("VideoContentHighLevelMediaStateListener", LoggingMetaTags.TWC_VIDEOS,
                "videoFailed video=%s, streamNumber=%s, variant=%s, videoStreamInfoList.size()=%s",
                parameters.getVideo(), streamNumber, videoVariant, videoStreamInfoList.size());

        // Error reason 1 skips the retry entirely because || short-circuits; otherwise a player
        // for the next stream is tried, and only a failure to create it leads to the failure path.
        if (parameters.getErrorReason() == 1 ||
                !videoPlayerCreationService.createImaPlayerForNextStream(videoPresenter, parameters)) {

            //We either failed to be able to create another player or we don't want to try
            videoPresenter.onVideoFailure(video, parameters);
            // Analytics name the variant that failed, read before any new player was tried.
            recordFailedStreamAnalytics(video, videoVariant);
        } else {
            //The player for the next stream was created, so play
            videoPresenter.playVideo();
        }
    }

    private void recordFailedStreamAnalytics(VideoMessage video, String videoVariantName) {
        videoAnalyticsTracker.streamFailed(video, videoVariantName, videoConfig.isNewsArticle());
    }
}
