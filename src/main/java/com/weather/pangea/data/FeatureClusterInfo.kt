/*
 * Holds the clustering state of one point for FeatureClusterer. A point that starts a cluster owns
 * a set seeded with itself. Other points join that set through addToCluster, removing themselves
 * from any set they joined earlier. Only points that started a cluster produce a FeatureGroup.
 */
package com.weather.pangea.data

import com.weather.pangea.core.Point

internal class FeatureClusterInfo(
    private val feature: PointFeature,
    internal val position: Point
) {
    private var owningCluster: MutableSet<PointFeature>? = null
    private var cluster: MutableSet<PointFeature>? = null
    internal var distanceToCluster = Double.MAX_VALUE
        private set
    internal var visited = false
        private set

    internal fun addToCluster(owner: FeatureClusterInfo, distance: Double) {
        visited = true
        owningCluster?.remove(feature)
        // Requires the owner to have called startCluster first; otherwise its cluster is null and
        // the !! throws.
        val owningCluster = owner.cluster!!
        owningCluster += feature
        this.owningCluster = owningCluster
        distanceToCluster = distance
    }

    internal fun createCluster(): FeatureGroup<PointFeature>? {
        return cluster?.let { FeatureGroup(feature.geometry, it) }
    }

    internal fun startCluster() {
        visited = true
        distanceToCluster = 0.0
        cluster = hashSetOf(feature)
        owningCluster = cluster
    }
}
