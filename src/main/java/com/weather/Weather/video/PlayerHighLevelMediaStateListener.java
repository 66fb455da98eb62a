/*
 * Turns high-level media events for one stream of one video into fragment calls and analytics
 * records. Each instance is built for a fixed stream index within the video's list of stream
 * variants. On failure it either reports the failure to the fragment or asks the fragment to build
 * a player for the next index and play it. Ad events, pauses and the content start go to the
 * analytics reporter, tagged with how the video was started and whether picture-in-picture is
 * active.
 */
package com.weather.Weather.video;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.libraries.mediaframework.exoplayerextensions.Video;
import com.weather.Weather.video.feed.VideoPlayerModel;
import com.weather.Weather.video.ima.ImaPlayerStateParameters;
import com.weather.commons.analytics.LocalyticsAttributeValues;
import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.commons.video.VideoMessage;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.List;

/**
 * This listener is used to communicate the Media's state to the video fragment.
 */
class PlayerHighLevelMediaStateListener implements MediaState.HighLevelMediaStateListener {

    private final Video video;
    private final LocalyticsAttributeValues.AttributeValue videoAttemptPosition;

    /**
     * Index into videoStreamInfoList of the stream this listener watches. The failure log and
     * recordFailedStreamAnalytics read the variant name at this index, so it must be valid for the
     * list.
     */
    private final int streamNumber;
    private final List<VideoMessage.VideoStreamInfo> videoStreamInfoList;
    private final VideoMessage videoMessage;
    private final BaseVideoFragment baseVideoFragment;
    private final VideoAnalyticsReporter analyticsReporter;
    private final String fromModuleId;
    private final LocalyticsAttributeValues.AttributeValue howStarted;
    private final ImaPlayerStateParameters parameters;
    private final int videoIndex;
    private final VideoPlayerModel playerModel;

    PlayerHighLevelMediaStateListener(BaseVideoFragment baseVideoFragment, Video video, int streamNumber, List<VideoMessage.VideoStreamInfo> videoStreamInfoList, VideoMessage videoMessage,
            LocalyticsAttributeValues.AttributeValue howStarted, ImaPlayerStateParameters parameters, VideoAnalyticsReporter analyticsReporter, String fromModuleId,
            LocalyticsAttributeValues.AttributeValue videoAttemptPosition, int videoIndex, VideoPlayerModel playerModel) {
        this.baseVideoFragment = baseVideoFragment;
        this.video = video;
        this.streamNumber = streamNumber;
        this.videoStreamInfoList = videoStreamInfoList;
        this.videoMessage = videoMessage;
        this.howStarted = howStarted;
        this.parameters = parameters;
        this.analyticsReporter = analyticsReporter;
        this.fromModuleId = fromModuleId;
        this.videoAttemptPosition = videoAttemptPosition;
        this.videoIndex = videoIndex;
        this.playerModel = playerModel;
    }

    @Override
    public void videoCompleted() {
        baseVideoFragment.onVideoCompleted(howStarted);
    }

    @Override
    public void videoFailed(ImaPlayerStateParameters parameters) {
        // The parameters argument shadows the field of the same name, so the checks and fragment
        // calls below use the failure's own parameters, not those the listener was built with.
        LogUtil.d("PlayerHighLevelMediaStateListener", LoggingMetaTags.TWC_VIDEOS,
                "videoFailed: stream failed. video=%s. streamNumber=%s, variant=%s, videoStreamInfoList.size()=%s", video, streamNumber, videoStreamInfoList.get(streamNumber).variantName,
                videoStreamInfoList.size());

        // error reason 1 fails right away without trying the next stream
        if (parameters.errorReason == 1){
        	baseVideoFragment.onVideoFailure(videoMessage, parameters);
        }else{
	        // With three variants, stream 0 or 1 moves on to the next index, while stream 2, the
	        // last, is a final failure reported to the fragment.
	        if (streamNumber < videoStreamInfoList.size() - 1) {
		    	// The failure is recorded and playback restarted only when the fragment reports
		    	// that it built the next player. The recorded variant is still this listener's own
		    	// stream, because streamNumber does not change.
		    	if(baseVideoFragment.createImaPlayer(videoMessage, streamNumber+1, howStarted, parameters)){
	                recordFailedStreamAnalytics();
	    			baseVideoFragment.playVideo();
		    	}
	        } else {
	        	baseVideoFragment.onVideoFailure(videoMessage, parameters);
	        	recordFailedStreamAnalytics();
	        }
        }
    }

    /**
     * Inform analytics that the current stream had failed.
     */
    private void recordFailedStreamAnalytics() {
        String variantNameFailed = videoStreamInfoList.get(streamNumber).variantName;
        LocalyticsHandler.getInstance().getLocalyticsVideo2SummaryRecorder().incrementStreamFailures();
        analyticsReporter.getActionRecorder().recordStreamFailure(videoMessage, variantNameFailed, playerModel.isPipActive());
    }

    @Override
    public void adStarted(AdEvent adEvent) {
        analyticsReporter.getActionRecorder().recordAdStart(videoMessage, howStarted, adEvent.getAd().getTitle(), playerModel.isPipActive());
    }

    @Override
    public void adCompleted(AdEvent adEvent) {
        analyticsReporter.getActionRecorder().recordAdComplete(videoMessage, howStarted, adEvent.getAd().getTitle(), playerModel.isPipActive());
    }

    @Override
	public void adKilled(Ad ad) {
		// A null ad is recorded under the title "unknown" instead of calling getTitle on null.
		String adTitle = "unknown";
		if (ad != null){
			adTitle = ad.getTitle();
		}

	    // The ad failure is tied to the fragment's current video rather than the videoMessage this
	    // listener was built with, and is passed a fixed value of 4000.
	    VideoMessage currentVideoMessage = baseVideoFragment.getCurrentVideo();
        analyticsReporter.getActionRecorder().recordAdFailure(currentVideoMessage, adTitle, 4000L);
	}

	@Override
    public void adSkipped(boolean skipByClickingSkipButton) {
        analyticsReporter.getActionRecorder().recordAdSkip(skipByClickingSkipButton);
    }

    @Override
	public void contentBegan() {
        // This reads the constructor's parameters, not a failure's. On a content retry the start
        // is not recorded again, and only a log line is written.
        if (!parameters.isAContentRetry){
        	analyticsReporter.getActionRecorder().recordVideoStart(videoMessage, howStarted, fromModuleId, videoAttemptPosition, videoIndex, playerModel.isPipActive());
            LogUtil.d("PlayerHighLevelMediaStateListener", LoggingMetaTags.TWC_VIDEOS, "content began");
        } else {
            LogUtil.d("PlayerHighLevelMediaStateListener", LoggingMetaTags.TWC_VIDEOS, "content began (already reported video start)");
        }
	}

	@Override
	public void videoPaused() {
		analyticsReporter.trackVideoPaused();
	}
}
