/*
 * Describes each video module layout: its layout resource, how many videos it holds, and
 * per-position settings for thumbnail size, play-button component and whether auto preview is
 * allowed. The three arrays are parallel and read by video index. An index must be below their
 * length, or the getters throw ArrayIndexOutOfBoundsException.
 */
package com.weather.Weather.video.module;

import com.weather.Weather.R;
import com.weather.Weather.video.videoplayerview.MediaPlayerView;
import com.weather.commons.video.ThumbnailSize;

/**
 * Module type that indicates number of videos and their resolution and size.
 */
public enum ModuleType {
    /**
     * Position 0 is the featured slot: it has a large thumbnail, play button type A and is the
     * only position with auto preview. Positions 1 and 2 are medium with type B.
     */
    VIDEO_3_UP(3, R.layout.videos_list_module_3_video, new ThumbnailSize[]{ThumbnailSize.LARGE, ThumbnailSize.MEDIUM, ThumbnailSize.MEDIUM},
            new MediaPlayerView.SupportComponent[]{MediaPlayerView.SupportComponent.PLAY_BUTTON_TYPE_A,
                    MediaPlayerView.SupportComponent.PLAY_BUTTON_TYPE_B,
                    MediaPlayerView.SupportComponent.PLAY_BUTTON_TYPE_B
            }, new Boolean[]{true, false, false});

    private final int videoCount;
    private final int layoutId;
    private final ThumbnailSize[] thumbnailSizes;
    private final MediaPlayerView.SupportComponent[] components;
    /**
     * Boxed values are unboxed in isAutoPreviewSupport, so every entry must be non-null.
     */
    private final Boolean[] supportAutoPreview;

    ModuleType(int videoCount, int layoutId, ThumbnailSize[] thumbnailSizes,
               MediaPlayerView.SupportComponent[] components, Boolean[] supportAutoPreview) {
        this.videoCount = videoCount;
        this.layoutId = layoutId;
        this.thumbnailSizes = thumbnailSizes;
        this.components = components;
        this.supportAutoPreview = supportAutoPreview;
    }

    ThumbnailSize getThumbSize(int videoIndex) {
        return thumbnailSizes[videoIndex];
    }

    MediaPlayerView.SupportComponent getSupportComponent(int videoIndex) {
        return components[videoIndex];
    }

    public boolean isAutoPreviewSupport(int videoIndex) {
        return supportAutoPreview[videoIndex];
    }

    int getLayout() {
        return layoutId;
    }

    int getVideoCount() {
        return videoCount;
    }
}
