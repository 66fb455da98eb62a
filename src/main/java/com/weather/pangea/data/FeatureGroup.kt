/*
 * Bundles a set of features with an origin point and a weight, and offers lookup by id, a feature
 * count and combined bounds.
 */
package com.weather.pangea.data

import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.geoBoundsFromPoints

data class FeatureGroup<out FeatureT: Feature>(
        val origin: GeoPoint,
        val features: Set<FeatureT>,
        val weight: Double = 0.0
) {
    /**
     * Scans the set linearly and returns null when no feature has that id.
     */
    fun find(id: String) = features.find{it.id == id}
    val length: Int
        get() = features.size

    /**
     * Computed once, on first read, from each feature's north-east and south-west corners; null
     * for an empty set.
     */
    val bounds: GeoBounds? by lazy {
        if (features.isEmpty()) return@lazy null
        val points = features.flatMap{it.bounds.let{ featureBounds -> listOf(featureBounds.northEast, featureBounds.southWest)}}
        geoBoundsFromPoints(points, false)
    }

    // The features are left out of the hash to avoid hashing the whole set
    override fun hashCode(): Int = (origin.hashCode() * 31) + weight.hashCode()
}
