package com.weather.Weather.video.feed;

/**
 * Provides information about PIP player visibility.
 */
public interface PipVisibilityTracker {
    /**
     * Lets callers ask whether the PiP player is currently shown.
     */
    boolean isPipVisible();
}
