/*
 * Starts the video activity for a chosen video message. It combines values fixed at construction
 * (feed, source module, previous screen, start method and ad referral values) with values given
 * for each launch. The public launch takes the play position from an auto-previewing player
 * controller so that playback continues from there. The private launch then picks a playlist or
 * collection id and passes everything to VideoActivityStarter.start. The nested Builder gathers
 * the fixed values.
 */
package com.weather.Weather.video.module;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.weather.Weather.analytics.LocalyticsAttributeValues.LocalyticsAttributeValue;
import com.weather.Weather.analytics.LocalyticsTags;
import com.weather.Weather.analytics.LocalyticsTags.ScreenName;
import com.weather.Weather.video.VideoActivityStarter;
import com.weather.Weather.video.VideoMessage;
import com.weather.Weather.video.VideoStartMethod;
import com.weather.Weather.video.videoplayerview.controller.VideoPlayerViewController;
import com.weather.ads2.targeting.ReferralAdTargetingParamValues;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

public class VideoActivityStartLauncher {

    private final Context context;
    private final String feedId;
    private final String fromModuleId;
    private final ReferralAdTargetingParamValues ref;
    private LocalyticsTags.ScreenName previousScreen;
    private LocalyticsAttributeValue startMethod;

    public VideoActivityStartLauncher(Context context, String feedId, String fromModuleId, LocalyticsTags.ScreenName previousScreen,
                                      LocalyticsAttributeValue localyticsStartMethod, ReferralAdTargetingParamValues ref) {
        this.context = context;
        this.feedId = feedId;
        this.fromModuleId = fromModuleId;
        this.previousScreen = previousScreen;
        this.startMethod = localyticsStartMethod;
        // Only ref is checked, so a Builder built without setAdTargetingRef throws
        // NullPointerException here, while the other fields may be null.
        Preconditions.checkNotNull(ref);
        this.ref = ref;
    }

    public void launch(final VideoMessage message, final VideoPlayerViewController videoPlayerViewController,
                       LocalyticsAttributeValue localyticsPlayer, VideoStartMethod appStartMethod, LocalyticsAttributeValue localyticsCollection,
                       String autoPreviewModuleId)
    {
        // The default of 0 starts playback from the beginning. The position is read, and the click
        // reported, only when a controller is present and auto-previewing. A preview that has
        // reached position P resumes at P, while a null or non-previewing controller starts at 0.
        long playPosition = 0l;
        if (videoPlayerViewController != null && videoPlayerViewController.shouldAutoPreview()) {
            playPosition = videoPlayerViewController.getPlayPosition();
            videoPlayerViewController.reportClickedToLaunchInMainFeed();
        }
        launch(message, playPosition, localyticsPlayer, appStartMethod, localyticsCollection, autoPreviewModuleId);

    }

    private void launch(final VideoMessage message, final long beginPlayPosition,
                       LocalyticsAttributeValue localyticsPlayer, VideoStartMethod appStartMethod, LocalyticsAttributeValue localyticsCollection,
                       String autoPreviewModuleId
    ) {
        LogUtil.d("VideoActivityStartLauncher", LoggingMetaTags.TWC_VIDEOS, "launch: %d", beginPlayPosition);
        // The check follows the log line, so a null message is still logged with its position
        // before NullPointerException is thrown.
        Preconditions.checkNotNull(message);
        final String playlistId = message.getPlaylistId();
        // A playlist id takes priority over the collection id. For example, a null playlist with
        // collection "c1" launches "c1". If both are null, the next check throws.
        final String collectionPlaylistId = (playlistId != null) ? playlistId : message.getCollectionId();
        Preconditions.checkNotNull(collectionPlaylistId);
        // Identifies this launcher as the play source passed to the starter.
        final String playSource = "VideoActivityStartLauncher";
        // Arguments are positional and must follow the order of VideoActivityStarter.start's
        // parameters. The literal 0 is passed unchanged on every launch.
        VideoActivityStarter.start(
                playSource, context, feedId, message.getUuid(), collectionPlaylistId, fromModuleId,
                previousScreen, startMethod, appStartMethod, localyticsPlayer,
                beginPlayPosition, 0, ref,
                localyticsCollection, autoPreviewModuleId);
    }

    /**
     * Every field starts as null, and each setter returns this so calls can be chained. Each build
     * call creates a new launcher from the current values, and it throws unless setAdTargetingRef
     * was given a non-null value.
     */
    public static class Builder{
        private Context context;
        private String feedId;
        private String fromModuleId;
        private ScreenName previousScreen;
        private LocalyticsAttributeValue startMethod;
        private ReferralAdTargetingParamValues ref;

        public VideoActivityStartLauncher build(){
            return new VideoActivityStartLauncher(context, feedId, fromModuleId, previousScreen, startMethod, ref);
        }
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }
        public Builder setFeedId(String feedId) {
            this.feedId = feedId;
            return this;
        }
        public Builder setFromModuleId(String fromModuleId) {
            this.fromModuleId = fromModuleId;
            return this;
        }
        public Builder setPreviousScreen(ScreenName previousScreen) {
            this.previousScreen = previousScreen;
            return this;
        }
        public Builder setStartMethod(LocalyticsAttributeValue startMethod) {
            this.startMethod = startMethod;
            return this;
        }
        public Builder setAdTargetingRef(ReferralAdTargetingParamValues ref) {
            this.ref = ref;
            return this;
        }
    }
}
