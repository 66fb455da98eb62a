package com.weather.pangea.visual

/**
 * Interpolation between two values.
 */
public enum class Interpolation {
    /**
     * Declaration order fixes ordinal values, so reordering changes ordinal and compareTo results.
     */
    NEAREST_NEIGHBOR,
    LINEAR
}
