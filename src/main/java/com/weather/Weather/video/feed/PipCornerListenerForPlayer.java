/*
 * Drives the video player from PIP corner events. When a dismiss or a user close begins, the
 * volume fades. When it finishes, the ad is killed, the video paused and the volume reset. An exit
 * tagged with a View instead hands the PIP controller back to that card in the list.
 */
package com.weather.Weather.video.feed;

import android.view.View;

import com.weather.Weather.video.drag.Corner;
import com.weather.Weather.video.drag.LoggingCornerSettleListener;
import com.weather.Weather.video.player.VideoPlayerService;

public class PipCornerListenerForPlayer extends LoggingCornerSettleListener {
    /**
     * This is the tag passed with exit events to mark a user close, and it is matched with equals.
     */
    public static final Object USER_CLOSED_PIP = "close";

    private final VideoPlayerService videoPlayerService;
    private final VideoListView videoListView;

    PipCornerListenerForPlayer(VideoPlayerService videoPlayerService, VideoListView videoListView) {
        this.videoPlayerService = videoPlayerService;
        this.videoListView = videoListView;
    }

    @Override
    public void dismissing(final Corner fromCorner, final Corner toCorner) {
        super.dismissing(fromCorner, toCorner);
        videoPlayerService.reduceVolumeToFadeVolume();
    }

    @Override
    public void exiting(final Corner fromCorner, final Corner toCorner, final Object tag) {
        super.exiting(fromCorner, toCorner, tag);
        if (USER_CLOSED_PIP.equals(tag)) {
            videoPlayerService.reduceVolumeToFadeVolume();
        }
    }

    @Override
    public void dismissed(final Corner fromCorner, final Corner toCorner) {
        super.dismissed(fromCorner, toCorner);
        videoPlayerService.killAdPauseVideoResetVolume();
    }

    @Override
    public void exited(final Corner fromCorner, final Corner toCorner, final Object tag) {
        super.exited(fromCorner, toCorner, tag);
        if (USER_CLOSED_PIP.equals(tag)) {
            videoPlayerService.killAdPauseVideoResetVolume();
        } else if (tag instanceof View) {
            videoListView.changePipControllerToCardMode((View) tag);
        }
    }
}
