package com.weather.pangea.mapbox.terrain

import kotlin.ranges.IntRange

/**
 * Terrain dem
 *
 * @property source Url of the terrain source
 * @property exaggeration The exaggeration of the terrain
 * @property tileSize the tile size of the raster-dem
 * @property zoomRange the zoom range
 */
public data class MapboxTerrain(
    val source: String,
    val exaggeration: Double = 1.0,
    val tileSize: Int = TERRAIN_TILE_SIZE,
    val zoomRange: IntRange = DEFAULT_RANGE,
) {
    /**
     * Lets callers pass only a source; exaggeration is 1.0 and tile size and zoom range use their
     * defaults.
     */
    public constructor(source: String) : this(source, 1.0)

    /**
     * Each null option falls back to the primary constructor's default, so an empty options object
     * gives the same result as MapboxTerrain(source).
     */
    public constructor(source: String, options: MapboxTerrainOptions) : this(
        source = source,
        exaggeration = options.exaggeration ?: 1.0,
        tileSize = options.tileSize ?: TERRAIN_TILE_SIZE,
        zoomRange = options.zoomRange ?: DEFAULT_RANGE,
    )

    /**
     * Source
     */
    @Deprecated("Due to name conflict with the url for tileset, this should be called `source` instead of `url`")
    public val url: String
        get() = source

    internal companion object {
        const val TERRAIN_SOURCE = "terrain_raster_dem_source"
    }
}
