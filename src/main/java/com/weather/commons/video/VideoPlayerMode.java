package com.weather.commons.video;

/**
 * How the video player is shown: in its feed card, as the picture-in-picture window, or full
 * screen in landscape. UNKNOWN is the answer of a player model that does not track the mode.
 */
public enum VideoPlayerMode {
    UNKNOWN,
    CARD,
    PIP,
    FULLSCREEN_LANDSCAPE
}
