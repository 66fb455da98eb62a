/*
 * Keeps the screen awake while the presenter says the video should be playing, and allows it to
 * turn off otherwise, re-checking each time the player's should-be-playing state changes.
 */
package com.weather.Weather.video;

import com.google.android.libraries.mediaframework.layeredvideo.ShouldBePlayingListener;

public class DefaultShouldBePlayingListener implements ShouldBePlayingListener {

    private final VideoPresenter videoPresenter;
    private final VideoView videoView;

    public DefaultShouldBePlayingListener(VideoPresenter videoPresenter, VideoView videoView) {
        this.videoPresenter = videoPresenter;
        this.videoView = videoView;
    }

    @Override
    public void onShouldBePlayingChanged() {
        if (videoPresenter.shouldBePlaying()) {
            videoView.keepScreenOn();
        } else {
            videoView.allowScreenOff();
        }
    }
}
