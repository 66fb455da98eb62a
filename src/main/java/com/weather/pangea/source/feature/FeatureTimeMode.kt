package com.weather.pangea.source.feature

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Indicates the mode for rendering features in terms of how time works when querying the [FeatureSource].
 */
@ExperimentalPangeaApi
enum class FeatureTimeMode {
    /**
     * Specifies that the source provides all features for a given tile.
     */
    TIMED,

    /**
     * Specifies that the source provides all features for the entire time range on each tile
     * and tile requests will only filter for features for the selected time range.
     */
    RANGED,

    /**
     * Indicates that the source contains both [TIMED] and [RANGED] features.
     */
    MIXED,

    /**
     * Indicates the time filtering is based on whether the feature occurs within some "rolling" window
     * of time.
     */
    ROLLING
}
