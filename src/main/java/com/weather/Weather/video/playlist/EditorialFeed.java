package com.weather.Weather.video.playlist;

/**
 * The editorial (programmed) video feeds the video service offers; MAIN is the main feed's.
 */
public enum EditorialFeed {
    MAIN
}
