package com.weather.pangea.mapbox.internal

import com.mapbox.maps.CanonicalTileID
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.TileScheme

internal fun <TileT : Tile> CanonicalTileID.toTile(
    size: Size,
    tileScheme: TileScheme,
    factory: (Int, Int, Int, Size) -> TileT
): TileT {
    // TMS counts rows from the bottom, so flip the row index.
    val y = if (tileScheme == TileScheme.TMS) (1 shl z.toInt()) - y - 1 else y
    // Example: at z=2 there are 4 rows, so TMS row 0 becomes row 3.
    return factory(x, y, z.toInt(), size)
}
