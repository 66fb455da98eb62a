package com.weather.corgikit.maps

/**
 * Defines the available types of map layers.
 */
enum class LayerType {
    /**
     * Declaration order fixes each constant's ordinal.
     */
    TROPICAL_TRACKS,
    SEVERE_OUTLOOK,
    SEVERE_ALERTS,
    WILDFIRE,
    STORM_CELL,
}
