package com.weather.pangea.internal.graphics.particle

/**
 * Chooses how the zoom-adjusted particle total is split among tiles.
 */
enum class DistributionMode {
    // Even distribution across all tiles
    EQUAL,

    // Distribution based on tile area
    AREA_BASED
}
