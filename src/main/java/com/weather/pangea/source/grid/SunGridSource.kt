/*
 * Builds the tile-size query fragment for Sun requests; only Tile.SIZE_512 adds a parameter.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile

internal val Size.sunTileSizeQueryParam: String
    get() {
        return if (this == Tile.SIZE_512) {
            "&tilesize=512"
        } else {
            ""
        }
    }
