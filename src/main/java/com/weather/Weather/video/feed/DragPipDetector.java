/*
 * Hides the player's playback controls as soon as a PIP drag starts, after the logging superclass
 * has handled the event. Dragging is the only corner event this class overrides.
 */
package com.weather.Weather.video.feed;

import com.weather.Weather.video.drag.LoggingCornerSettleListener;
import com.weather.Weather.video.player.VideoPlayerService;

public class DragPipDetector extends LoggingCornerSettleListener {

    private final VideoPlayerService videoPlayerService;

    public DragPipDetector(final VideoPlayerService videoPlayerService) {
        this.videoPlayerService = videoPlayerService;
    }

    @Override
    public void dragging() {
        super.dragging();
        videoPlayerService.hidePlaybackControls("hide because dragging");
    }

}
