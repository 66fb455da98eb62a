/*
 * Groups point features into clusters in pixel space at a given zoom. Each feature is projected to
 * Mercator pixels and indexed in a quad tree. Then, in input order, each unvisited point starts a
 * cluster and pulls in neighbours inside a square of half-width spread. A neighbour moves to
 * whichever starting point is nearer by squared distance. Each started cluster becomes one
 * FeatureGroup whose origin is its starting point.
 */
package com.weather.pangea.data

import com.weather.pangea.core.Bounds
import com.weather.pangea.core.Point
import com.weather.pangea.core.QuadTree
import com.weather.pangea.core.Size
import com.weather.pangea.geography.MercatorProjection
import java.util.concurrent.CancellationException

class FeatureClusterer(private val spread: Double) {

    private fun createBoundsFromSpread(position: Point) =
        Bounds(position.x - spread, position.y + spread, position.x + spread, position.y - spread)

    fun cluster(
        features: List<PointFeature>,
        zoomLevel: Double,
        isCanceled: () -> Boolean = { false }
    ): List<FeatureGroup<PointFeature>> {
        val mapSize: Size = MercatorProjection.calculateSize(zoomLevel)
        val quadTree = QuadTree<FeatureClusterInfo>(Bounds(0.0, mapSize.height, mapSize.width, 0.0))
        val clusterInfoList = ArrayList<FeatureClusterInfo>(features.size).also {
            for (feature in features) {
                val center = MercatorProjection.convertToPixelWithWidth(feature.geometry, mapSize.width)
                val info = FeatureClusterInfo(feature, center)
                quadTree.add(center, info)
                it += info
            }
        }
        for (clusterInfo in clusterInfoList) {
            // Checked once per point, so a cancel takes effect as a CancellationException between
            // iterations.
            if (isCanceled()) {
                throw CancellationException("Feature clustering was canceled")
            }
            // A point already claimed by another cluster never starts its own, but a later, nearer
            // starting point can still take it over.
            if (clusterInfo.visited) continue
            clusterInfo.startCluster()
            val bounds = createBoundsFromSpread(clusterInfo.position)
            for (neighbor: FeatureClusterInfo in quadTree.retrieve(bounds)) {
                if (neighbor == clusterInfo) continue
                // Squared distances are compared only with each other, so no square root is
                // needed. A starting point stores a distance of 0, so the strict less-than never
                // moves it into another cluster.
                val distance = clusterInfo.position.distanceSquared2D(neighbor.position)
                if (distance < neighbor.distanceToCluster) {
                    neighbor.addToCluster(clusterInfo, distance)
                }
            }
        }
        val groups = mutableListOf<FeatureGroup<PointFeature>>()
        for (clusterInfo in clusterInfoList) {
            clusterInfo.createCluster()?.let { groups += it }
        }
        return groups
    }
}
