/*
 * Turns an anchor into a point on a tile. It picks fractional tile coordinates inside [x, x+1] and
 * [y, y+1], with TOP at y and BOTTOM at y+1, then projects them to longitude and latitude at zoom
 * z. For example, CENTER on tile (2, 3) projects (2.5, 3.5).
 */
@file:JvmName("MapboxTileAdapterKt")

package com.weather.pangea.mapbox.debug

import com.weather.pangea.core.Tile
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.visual.Anchor

internal fun Tile.getTextPosition(layerPosition: Anchor): GeoPoint {
    val (tileX, tileY) = when (layerPosition) {
        Anchor.CENTER -> x + 0.5 to y + 0.5
        Anchor.LEFT -> x.toDouble() to y + 0.5
        Anchor.RIGHT -> x + 1.0 to y + 0.5
        Anchor.BOTTOM -> x + 0.5 to y + 1.0
        Anchor.TOP -> x + 0.5 to y.toDouble()
        Anchor.TOP_LEFT -> x.toDouble() to y.toDouble()
        Anchor.TOP_RIGHT -> x + 1.0 to y.toDouble()
        Anchor.BOTTOM_LEFT -> x.toDouble() to y + 1.0
        Anchor.BOTTOM_RIGHT -> x + 1.0 to y + 1.0
    }
    return GeoPoint(
        longitude = MercatorProjection.tileToLongitude(tileX, z),
        latitude = MercatorProjection.tileToLatitude(tileY, z)
    )
}
