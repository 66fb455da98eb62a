/*
 * Yields 1 when tiles are no wider than Tile.SIZE_256, otherwise 0.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.Tile
import com.weather.pangea.source.Tileset

val Tileset.mapboxZoomOffset: Int
    get() {
        return if (tileSize.width <= Tile.SIZE_256.width) 1 else 0
    }
