package com.weather.pangea.source.feature.internal

import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Feature
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.MercatorProjection
import kotlin.time.Instant

/**
 * A tile whose data stands in for a desired tile.
 */
internal class Placeholder(
    /** Tile that this placeholder stands in for. */
    internal val desiredTile: DataTile<Set<Feature>>,
    /** Tile whose data is used as the placeholder. */
    private val placeholderTile: DataTile<Set<Feature>>,
    validationTime: Instant?,
    validityOverride: Validity?
) : Comparable<Placeholder> {
    /**
     * The valid features of [placeholderTile] that intersect the bounds of [desiredTile].
     */
    internal val features: List<Feature>

    init {
        // Features are filtered once here, so each kept feature is valid at validationTime and
        // touches the desired tile's bounds.
        val bounds = MercatorProjection.convertToBounds(desiredTile)
        features = placeholderTile.data.orEmpty().asSequence()
            .validateFeatures(validationTime, validityOverride)
            .filter { bounds.intersects(it.bounds, true) }
            .toList()
    }

    /**
     * Lower-zoom placeholder tiles sort first. Placeholders at the same zoom compare as equal, so
     * a sorted set would keep only one of them.
     */
    override fun compareTo(other: Placeholder): Int {
        // Ascending order by zoom
        return placeholderTile.z.compareTo(other.placeholderTile.z)
    }
}
