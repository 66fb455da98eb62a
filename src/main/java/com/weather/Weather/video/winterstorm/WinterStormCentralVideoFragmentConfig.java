/*
 * Keeps the video feed defaults except that the first video is not selected automatically and
 * auto-rotation is off; auto-start and auto-advance stay on as inherited.
 */
package com.weather.Weather.video.winterstorm;

import com.weather.Weather.video.model.VideoFeedFragmentConfig;

public class WinterStormCentralVideoFragmentConfig extends VideoFeedFragmentConfig {
    @Override
    public boolean isAutoSelectFirstVideoSupported() {
        return false;
    }

    @Override
    public boolean isVideoAutoRotationSupported() {
        return false;
    }
}
