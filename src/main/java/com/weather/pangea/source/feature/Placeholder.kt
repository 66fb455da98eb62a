/*
 * Wraps a desired tile with the features of another tile that intersect the desired tile's
 * Mercator bounds; instances compare by that other tile's zoom level.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.MercatorProjection

internal class Placeholder(
    internal val desiredTile: DataTile<Set<Feature>>,
    private val placeholderTile: DataTile<Set<Feature>>
) : Comparable<Placeholder> {
    internal val features: List<Feature>

    init {
        val bounds = MercatorProjection.convertToBounds(desiredTile)
        // Null tile data yields an empty list, and the filter runs only once, at construction.
        features = (placeholderTile.data.orEmpty()).asSequence().filter { feature ->
            bounds.intersects(feature.bounds, true)
        }.toList()
    }

    override fun compareTo(other: Placeholder): Int =
        placeholderTile.z.compareTo(other.placeholderTile.z)
}
