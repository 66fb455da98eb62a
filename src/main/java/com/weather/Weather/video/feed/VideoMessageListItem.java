package com.weather.Weather.video.feed;

import android.view.View;

import com.weather.Weather.video.VideoMessage;

/**
 * A video of the feed list and whether its card counts as visible (the share of the card's
 * height on screen decides, see ViewVisibilityCalculator).
 */
public class VideoMessageListItem {
    private final VideoMessage video;
    private boolean visible;

    public VideoMessageListItem(VideoMessage video) {
        this.video = video;
    }

    public VideoMessage getVideo() {
        return video;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getVisibilityPercents(View view) {
        return ViewVisibilityCalculator.calculateUnclippedVerticalViewPercentage(view, 0);
    }

    public void updateVisibility(boolean visible, View view) {
        this.visible = visible;
    }
}
