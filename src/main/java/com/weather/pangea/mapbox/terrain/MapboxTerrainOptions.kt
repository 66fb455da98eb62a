/*
 * Holds optional terrain settings, set directly or through chained with-calls that each return
 * this same instance; any field left null makes the MapboxTerrain constructor use its default
 * exaggeration, tile size or zoom range.
 */
package com.weather.pangea.mapbox.terrain

import kotlin.ranges.IntRange

public class MapboxTerrainOptions {
    public var exaggeration: Double? = null
    public var tileSize: Int? = null
    public var zoomRange: IntRange? = null

    public fun withExaggeration(exaggeration: Double?): MapboxTerrainOptions {
        this.exaggeration = exaggeration
        return this
    }

    public fun withTileSize(tileSize: Int?): MapboxTerrainOptions {
        this.tileSize = tileSize
        return this
    }

    public fun withZoomRange(zoomRange: IntRange?): MapboxTerrainOptions {
        this.zoomRange = zoomRange
        return this
    }
}
