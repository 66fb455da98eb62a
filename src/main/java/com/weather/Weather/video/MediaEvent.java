package com.weather.Weather.video;

/**
 * The events of a video with a pre-roll ad that move its ImaPlayerState on: content loaded, an
 * ad requested, played, skipped, completed or failed, the ad timing out, content requested, and
 * a content error.
 */
public enum MediaEvent {
    LOADED,
    REQUEST_AD,
    PLAY_AD,
    SKIPPED_AD,
    COMPLETE_AD,
    AD_ERROR,
    TIMEOUT,
    CONTENT_REQUEST_REQ,
    CONTENT_ERROR
}
