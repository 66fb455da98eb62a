/*
 * Mutable settings for working out a set of tiles. Region and zoom range start null, while tile
 * size and scheme default to Tile.SIZE_256 and TileScheme.WMTS.
 */
package com.weather.pangea.map

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.TileScheme

import kotlin.ranges.IntRange

class CalculateTilesOptions {

    var region: MapRegion? = null

    var zoomRange: IntRange? = null

    var tileSize: Size = Tile.SIZE_256

    var tileScheme: TileScheme = TileScheme.WMTS

    /**
     * The with methods take non-null values and return this object for chaining.
     */
    fun withRegion(region: MapRegion) = apply { this.region = region }
    fun withTileScheme(tileScheme: TileScheme) = apply { this.tileScheme = tileScheme }
    fun withTileSize(tileSize: Size) = apply { this.tileSize = tileSize }
    fun withZoomRange(zoomRange: IntRange) = apply { this.zoomRange = zoomRange }
}
