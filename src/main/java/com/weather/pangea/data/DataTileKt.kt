package com.weather.pangea.data

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.MercatorProjection

/**
 * Iterates the receiver tiles, checking which tile contains the [point].  Tiles are checked in
 * descending Z order.  This method is particularly useful when querying a layer that contains
 * multiple zoom levels that include the same geographic area (a la Google Maps or Bing Maps).
 *
 * @param [point] The geographic point to include.
 *
 * @return The [DataTile] that contains the [point], null if no [DataTile] contained the [point].
 */
fun <DataT> Iterable<DataTile<DataT>>.findTileContaining(point: GeoPoint): DataTile<DataT>? {
    val normalizedPoint = point.normalized()

    // Highest z comes first, so the most detailed overlapping tile wins. The sort is stable, so
    // equal z keeps the iteration order.
    return sortedWith { first, second -> second.z.compareTo(first.z) }.firstOrNull {
        // Bounds use each tile's own scheme, so TMS and WMTS tiles can be mixed.
        MercatorProjection.convertToBounds(it, it.scheme).contains(normalizedPoint)
    }
}

/**
 * Calls [release] on each of the [SunPackedData] in the iterable.
 */
@ExperimentalPangeaApi
fun Iterable<DataTile<SunPackedData>>.release() {
    // Tiles without data are skipped.
    forEach { tile -> tile.data?.let { it.release() } }
}

/**
 * Calls [retain] on each of the [SunPackedData] in the iterable.
 */
@ExperimentalPangeaApi
fun Iterable<DataTile<SunPackedData>>.retain() {
    forEach { tile -> tile.data?.let { it.retain() } }
}
