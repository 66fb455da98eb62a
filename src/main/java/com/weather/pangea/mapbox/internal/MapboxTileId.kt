/*
 * Converts a data tile into a Mapbox canonical tile ID by first re-expressing its coordinates in
 * the WMTS scheme.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.CanonicalTileID
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.TileScheme

internal fun DataTile<*>.toMapboxId(): CanonicalTileID {
    val tile: Tile = changeScheme(TileScheme.WMTS)
    return MapboxTileId(tile.x, tile.y, tile.z)
}
