package com.weather.pangea.geography

/**
 * The scheme for tile layer natural indexing
 */
enum class TileScheme {
    /**
     * Web map tile service scheme
     */
    WMTS,

    /**
     * Tile map service scheme
     */
    TMS,

    /**
     * QuadKey scheme
     */
    QUADKEY
}
