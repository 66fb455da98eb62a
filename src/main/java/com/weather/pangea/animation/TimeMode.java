package com.weather.pangea.animation;

/**
 * Describes how the Animator shall treat its frame data and indices
 */
public enum TimeMode {
    /**
     * Frame times are absolute times.
     */
    ABSOLUTE,
    /**
     * Frame times are relative to the progress through the tile list.
     */
    RELATIVE
}
