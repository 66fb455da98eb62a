package com.weather.commons.analytics.video;

/**
 * The picture-in-picture control gesture a PipActionEvent reports: the player's pause, play,
 * close and expand buttons, or a swipe that dismisses the window.
 */
public enum PipControlActionValue {
    PAUSE,
    PLAY,
    CLOSE,
    EXPAND,
    SWIPED_TO_DISMISS
}
