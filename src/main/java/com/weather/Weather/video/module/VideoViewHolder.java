/*
 * Binds one video slot of a video module: a title and a media player view, each with its own
 * controller that reports to the shared prioritizer. The constructor wires the controller and its
 * listeners once. fillDetails is then called per video to set the title, thumbnail model and click
 * handling, and it hands the message to the controller. The remaining methods forward lifecycle
 * and visibility events to the controller. hideVideo removes the slot from the layout until
 * fillDetails makes it visible again.
 */
package com.weather.Weather.video.module;

import android.view.View;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.weather.Weather.R;
import com.weather.Weather.video.videoplayerview.DefaultVideoPlayerViewModel;
import com.weather.Weather.video.videoplayerview.MediaPlayerView;
import com.weather.Weather.video.videoplayerview.controller.DefaultVideoPlayerViewControllerListener;
import com.weather.Weather.video.videoplayerview.controller.VideoPlayerViewControllerInFeedAnalyticsReporter;
import com.weather.Weather.video.videoplayerview.controller.VideoPlayerViewControllerListener;
import com.weather.commons.analytics.LocalyticsAttributeValues.AttributeValue;
import com.weather.commons.analytics.LocalyticsTags;
import com.weather.commons.analytics.LocalyticsVideoActionRecorder;
import com.weather.commons.video.VideoMessage;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.EnumSet;

/**
 * ViewHolder Class for binding videos.
 */
final class VideoViewHolder {
    private final VideoModule videoModule;
    private final View videoGridItem;
    private final ModuleType moduleType;
    /**
     * Notified on each thumbnail click, before the video activity is launched.
     */
    private ModuleHolderClickListener moduleHolderClickListener;

    private final MediaPlayerView mediaPlayerView;
    private final TextView titleView;

    /**
     * Paired one-to-one with mediaPlayerView; it registers itself as that view's controller when
     * constructed.
     */
    VideoModuleVideoPlayerViewController controller;

    VideoViewHolder(VideoModule videoModule, View videoGridItem,
                    VideoAutoplayPrioritizer prioritizer,
                    ModuleType moduleType,
                    int videoIndex,
                    ModuleHolderClickListener moduleHolderClickListener) {
        LogUtil.d("VideoViewHolder", LoggingMetaTags.TWC_VIDEOS, "VideoViewHolder video view holder");

        this.videoModule = videoModule;
        this.videoGridItem = Preconditions.checkNotNull(videoGridItem);
        this.moduleType = moduleType;
        this.moduleHolderClickListener = moduleHolderClickListener;

        // checkNotNull makes a layout missing media_player_view or teaser_txt fail here with a
        // NullPointerException, rather than later during binding.
        this.mediaPlayerView = Preconditions.checkNotNull(videoGridItem.findViewById(R.id.media_player_view));
        this.titleView = Preconditions.checkNotNull(videoGridItem.findViewById(R.id.teaser_txt));

        controller = new VideoModuleVideoPlayerViewController(mediaPlayerView, prioritizer);
        // For VIDEO_3_UP only index 0 yields true, so only the first slot can get the autoplay
        // analytics reporter.
        boolean isThePositionThatCanBeAutoPreviewed = isSupportAutoPreview(videoIndex);
        /* Includes Analytics for the VideoModule video list */
        if (controller.autoPreview() && isThePositionThatCanBeAutoPreviewed) {
            LogUtil.d("VideoViewHolder", LoggingMetaTags.TWC_VIDEOS, "make autopreview");
            // The reporter tags events with the 3-up autoplay screen, the autoplay start method
            // and the first-position attempt value, matching the one slot that can auto preview.
            LocalyticsVideoActionRecorder recorder = new LocalyticsVideoActionRecorder();
            VideoPlayerViewControllerListener analyticsReporter =
                    new VideoPlayerViewControllerInFeedAnalyticsReporter(controller, recorder,
                            LocalyticsTags.ScreenName.VIDEO_3UP_AUTOPLAY,
                            AttributeValue.VIDEO_START_METHOD_VIDEO_3UP_AUTOPLAY, 0,
                            AttributeValue.VIDEO_ATTEMPT_POSITION_V1_UP, "video");

            // Registered before the default listener, so both listen when auto preview applies,
            // and only the default one otherwise.
            controller.addListener(analyticsReporter);
        }
        controller.addListener(new DefaultVideoPlayerViewControllerListener(controller));

        // Starts the view in backdrop mode; fillDetails switches to it again on every bind.
        mediaPlayerView.switchTo(MediaPlayerView.ScreenMode.BACKDROP);
    }

    public void fillDetails(final VideoMessage videoMessage, final int videoPosition) {
        LogUtil.d("VideoViewHolder", LoggingMetaTags.TWC_VIDEOS, "fill video view holder with non-autoplay");
        titleView.setText(videoMessage.getTeaserTitle());
        // Thumbnail size and play-button component come from the module type at this position, so
        // the position must fit its arrays, e.g. 0 to 2 for VIDEO_3_UP.
        mediaPlayerView.setDataModel(new DefaultVideoPlayerViewModel(videoMessage,
                videoModule.getModuleType().getThumbSize(videoPosition),
                EnumSet.of(videoModule.getModuleType().getSupportComponent(videoPosition))));

        LogUtil.d("VideoViewHolder", LoggingMetaTags.TWC_VIDEOS, "video module set thumbnail click");

        final AttributeValue[] videoPositionAttributeValue = new AttributeValue[]{
                AttributeValue.VIDEO_ATTEMPT_POSITION_V1_UP,
                AttributeValue.VIDEO_ATTEMPT_POSITION_V2_UP,
                AttributeValue.VIDEO_ATTEMPT_POSITION_V3_UP
        };
        // Maps positions 0, 1 and 2 to V1, V2 and V3. Any other position yields null, which is
        // passed to the launcher as the attempt position.
        final AttributeValue attemptVideoPositionValue = (videoPosition >= 0
                && videoPosition < videoPositionAttributeValue.length) ?
                videoPositionAttributeValue[videoPosition] : null;

        // One builder is shared by every click on this binding. Context, feed id and module id are
        // fixed here; each click overwrites the previous screen and start method before building.
        final VideoActivityStartLauncher.Builder
                launcherBuilder = new VideoActivityStartLauncher.Builder();
        launcherBuilder.setContext(videoModule.getContext())
                .setFeedId(videoModule.getFeedId()).setFromModuleId("video");

        // hasPlayed() is read when the user clicks, not at bind time: the launcher is built
        // on each click with the start method decided then.
        final boolean isThePositionThatCanBeAutoPreviewed = isSupportAutoPreview(videoPosition);

        mediaPlayerView.setThumbnailClickListener(new MediaPlayerView.ThumbnailClickListener() {
            @Override
            public void onClick() {
                // A click counts as autoplay only when auto preview is on, this slot allows it and
                // the controller has played. For example, clicking slot 0 before it has played
                // reports a module click.
                if(controller != null && controller.autoPreview()
                        && isThePositionThatCanBeAutoPreviewed && controller.hasPlayed()) {
                    launcherBuilder.setPreviousScreen(LocalyticsTags.ScreenName.VIDEO_3UP_AUTOPLAY)
                            .setStartMethod(AttributeValue.VIDEO_START_METHOD_VIDEO_3UP_AUTOPLAY);
                } else {
                    launcherBuilder.setPreviousScreen(LocalyticsTags.ScreenName.VIDEO_MODULE)
                            .setStartMethod(AttributeValue.VIDEO_START_METHOD_MODULE_CLICK);
                }
                final VideoActivityStartLauncher launcher = launcherBuilder.build();

                LogUtil.d("VideoViewHolder", LoggingMetaTags.TWC_VIDEOS, "click video module");
                // Analytics and the module's click listener run before launch, so both are
                // recorded before the video activity is started.
                videoModule.getLocalyticsModuleHandler().recordButtonClick();
                moduleHolderClickListener.moduleHolderClicked();

                launcher.launch(videoMessage, controller, attemptVideoPositionValue);
            }
        });

        // Returns the view to backdrop on every bind, whatever mode it was left in.
        mediaPlayerView.switchTo(MediaPlayerView.ScreenMode.BACKDROP);

        // Undoes hideVideo for a slot that was hidden on an earlier bind.
        videoGridItem.setVisibility(View.VISIBLE);

        if (controller != null){
            // Gives the controller a fresh model for this message (see setVideoMessage).
            controller.setVideoMessage(videoMessage);
        }
    }

    public void moduleClicked() {
        if(controller != null) {
            // Through markAsWatch this only tells the prioritizer the slot is done; the player is
            // not released.
            controller.markAsWatch();
        }
    }

    public void hideVideo(){
        // GONE rather than INVISIBLE, so the slot takes no space in the layout.
        videoGridItem.setVisibility(View.GONE);
    }

    public void handlePause(boolean permanent) {
        if (controller != null) {
            controller.onPause(permanent);
        }
    }

    public void handleDestroy() {
        if (controller != null) {
            controller.onDestroy();
        }
    }

    public void handleResume() {
        if (controller != null) {
            controller.onResume();
        }
    }

    public void handleModuleVisibilityChanged(boolean visibility) {
        if (controller != null) {
            controller.onVisibilityChanged(visibility);
        }
    }

    private boolean isSupportAutoPreview(int videoPosition) {
        // Delegates to the module type given to the constructor; positions outside its arrays
        // throw.
        return moduleType.isAutoPreviewSupport(videoPosition);
    }
}
