/*
 * Decides whether the right-now module shows a video preview and fills its thumbnail holder with
 * the first video of a fetched playlist. requestVideo first checks feature flags, or the device
 * locale when the flags don't apply. If the preview is allowed, it starts a VideoPlaylistRequest
 * whose listener posts the result, or an empty list on error, through the module's handler to
 * doListReady. doListReady then either hides the holder and the view, or builds a VideoHolderData
 * for the first video, sets it on the shared thumbnail holder and shows the preview.
 */
package com.weather.Weather.rightnow;

import com.google.common.base.Preconditions;
import com.weather.Weather.analytics.news.NewsLocalyticsRecorder;
import com.weather.Weather.app.VideoModuleParameters;
import com.weather.Weather.video.module.ModuleHolderClickListener;
import com.weather.Weather.video.module.thumbnail.AutoPreviewVideoPlayerViewControllerModel;
import com.weather.Weather.video.module.thumbnail.HolderData;
import com.weather.Weather.video.module.thumbnail.LocalyticsLaunchAttributes;
import com.weather.Weather.video.module.thumbnail.ThumbnailViewHolder;
import com.weather.Weather.video.module.thumbnail.VideoHolderData;
import com.weather.Weather.video.playlist.EditorialFeed;
import com.weather.Weather.video.videoplayerview.VideoPlaylistRequest;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.Weather.analytics.LocalyticsTags;
import com.weather.Weather.video.VideoMessage;
import com.weather.commons.video.VideoUtil;
import com.weather.util.device.LocaleUtil;

import java.util.ArrayList;
import java.util.List;

public class RightNowVideoRequester extends AutoPreviewVideoPlayerViewControllerModel {
    private final VideoModuleParameters moduleParameters;
    /**
     * Holder that both hide() and doListReady act on; setVideoHolder replaces its data on each
     * successful result.
     */
    private final ThumbnailViewHolder thumbnail;
    private final RightNowModuleView view;

    public RightNowVideoRequester(VideoModuleParameters moduleParameters, ThumbnailViewHolder thumbnail, RightNowModuleView view) {
        this.moduleParameters = moduleParameters;
        this.thumbnail = thumbnail;
        // Only the view is checked for null at construction; later calls dereference the other two
        // fields without checks.
        this.view = Preconditions.checkNotNull(view);
    }


    @Override
    public void requestVideo(boolean forceServerRequest) {
        // When the preview is not allowed, no playlist request is made and the holder and preview
        // are hidden at once.
        if (canShowVideoPreview()) {
            VideoPlaylistRequest videoPlaylistRequest = new VideoPlaylistRequest(this.moduleParameters.getVideoManager());
            // Each call creates a new request and listener, so repeated calls can each deliver a
            // result to doListReady.
            final RetrieveResponseListener retrieveResponseListener = new RetrieveResponseListener();
            videoPlaylistRequest.setVideoPlaylistEventListener(retrieveResponseListener);
            videoPlaylistRequest.requestVideo(forceServerRequest);
        } else {
            hide();
        }
    }

    private class RetrieveResponseListener implements VideoPlaylistRequest.VideoPlaylistEventListener {
        @Override
        public void retrieveVideoListSuccessful(List<VideoMessage> resultList, EditorialFeed feed) {
            VideoUtil.debug("RightNowVideoRequester", "RightNow Module retrieve successful");
            listReady(resultList);
        }

        @Override
        public void retrieveVideoListError(EditorialFeed feed) {
            VideoUtil.debug("RightNowVideoRequester", "RightNow Module retrieve fail");
            // An error is turned into an empty list, so doListReady hides the module, just as it
            // does for an empty successful result.
            listReady(new ArrayList<VideoMessage>());
        }

        private void listReady(final List<VideoMessage> resultList) {
            // The result is posted to the module's handler rather than handled inline in the
            // callback, so doListReady and its view updates run wherever that handler dispatches.
            RightNowVideoRequester.this.moduleParameters.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    RightNowVideoRequester.this.doListReady(resultList);
                }
            });
        }
    }


    void doListReady(List<VideoMessage> resultList) {
        VideoUtil.debug("RightNowVideoRequester", " videos = %s", resultList);
        // Only the first video is used; for a list of three videos the other two are ignored.
        if (resultList.isEmpty()) {
            hide();
        } else {
            VideoMessage vm = resultList.get(0);
            VideoUtil.debug("RightNowVideoRequester", " videoMessage = %s", vm);
            // The holder is made visible and given its data before the view is told to show the
            // preview.
            getThumbnailHolder().showHolder();
            setVideoHolder(vm);
            this.view.showVideoPreview();
        }
    }

    private void hide() {
        VideoUtil.debug("RightNowVideoRequester", " hide right now video");
        this.getThumbnailHolder().hideHolder();
        view.hideVideoPreview();
    }

    private boolean canShowVideoPreview() {
        // Example: control flag on and Samsung modules on gives the result of the two Video
        // Enabled flags; control flag off, or both module flags off, falls back to whether the
        // device is in the US.
        if (AirlockManager.getInstance().getFeature("modules.Airlock Control Over Modules").isOn() && (AirlockManager.getInstance().getFeature("modules.Google modules").isOn() || AirlockManager.getInstance().getFeature("modules.Samsung modules").isOn())) {
            return (AirlockManager.getInstance().getFeature("modules.Video Enabled").isOn() || AirlockManager.getInstance().getFeature("modules.Video Enabled Samsung").isOn());
        }
        return LocaleUtil.isDeviceInUS();
    }

    private ThumbnailViewHolder getThumbnailHolder() {
        return this.thumbnail;
    }


    private void setVideoHolder(VideoMessage videoMessage) {
        LocalyticsLaunchAttributes launchAttributes = new LocalyticsLaunchAttributes(moduleParameters.getFeedId(), "current-conditions", LocalyticsTags.ScreenName.RIGHT_NOW_MODULE,
                LocalyticsAttributeValues.AttributeValue.VIDEO_START_METHOD_MODULE_CLICK, LocalyticsTags.ScreenName.RIGHT_NOW_AUTOPLAY, LocalyticsAttributeValues.AttributeValue.VIDEO_START_METHOD_RIGHT_NOW_AUTOPLAY);

        // Reads the holder's data when the click happens, not when the listener is built, so it
        // acts on whatever data is set then and does nothing if there is none.
        ModuleHolderClickListener moduleClickListener = new ModuleHolderClickListener() {
            @Override
            public void moduleHolderClicked() {
                HolderData holderData = getThumbnailHolder().getHolderData();
                if (holderData != null) {
                    holderData.moduleClicked();
                }
            }
        };
        // The video is always placed at position 0, since this module shows only one.
        HolderData vidData = new VideoHolderData(videoMessage, 0, this.getThumbnailHolder(), moduleClickListener, launchAttributes,this.moduleParameters,new NewsLocalyticsRecorder());
        getThumbnailHolder().setHolder(vidData);
    }
}
