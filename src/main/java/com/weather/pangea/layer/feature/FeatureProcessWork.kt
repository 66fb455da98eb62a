package com.weather.pangea.layer.feature

import com.weather.pangea.data.Feature
import com.weather.pangea.data.FeatureClusterer
import com.weather.pangea.data.FeatureGroup
import com.weather.pangea.data.PointFeature
import com.weather.pangea.geography.Declutterer
import com.weather.pangea.geography.GeoPoint
import java.util.concurrent.CancellationException

/**
 * Immutable work unit for feature processing. Carries the raw features plus
 * every configuration input that can affect the output, so the features can be
 * filtered, sorted, decluttered and clustered from these inputs alone.
 */
internal data class FeatureProcessWork(
    internal val features: Set<Feature>,
    private val clusterZoomLevel: Double,
    private val featureFilterer: FeatureFilterer?,
    private val featureComparator: Comparator<Feature>?,
    private val featureDeclutterer: Declutterer?,
    private val clusterer: FeatureClusterer?,
    private val clusterMinimumPoints: Int
) {
    /** True when any heavy stage (filter/declutter/cluster) is configured. */
    internal val requiresProcessing: Boolean
        get() = featureFilterer != null || featureDeclutterer != null || clusterer != null

    /**
     * Runs the filter → sort → declutter → cluster pipeline against the supplied
     * features. Pure: depends only on the captured inputs + the cancellation
     * predicate. Returns the flat unclustered features and the cluster groups.
     */
    internal fun processFeatures(
        isCanceled: () -> Boolean = { false }
    ): Pair<Collection<Feature>, Set<FeatureGroup<PointFeature>>> {
        var processed = featureFilterer?.filterFeatures(features.toList()) ?: features.toList()
        // Checked between stages so a canceled run throws CancellationException instead of
        // returning a partial result.
        if (isCanceled()) throw CancellationException("Feature processing canceled")
        featureComparator?.let { processed = processed.sortedWith(it) }
        if (isCanceled()) throw CancellationException("Feature processing canceled")
        // Runs on the sorted list, so the declutterer sees features in comparator order.
        featureDeclutterer?.let { processed = it.declutter(processed, clusterZoomLevel, { feature -> feature.bounds }) }
        if (isCanceled()) throw CancellationException("Feature processing canceled")

        // Stays empty without a clusterer, and every feature is then returned flat.
        var groups: Set<FeatureGroup<PointFeature>> = emptySet()
        clusterer?.let { clusterer ->
            val (points, others) = processed.partition { it.geometry is GeoPoint }
            // Groups below the minimum size are dissolved back into single features.
            val (loners, clusters) = clusterer.cluster(points as List<PointFeature>, clusterZoomLevel, isCanceled)
                .partition { it.features.size < clusterMinimumPoints }
            // Non-point features come first, then members of dissolved groups, so comparator order
            // holds only within each part. With a minimum of 3, a group of 2 becomes two plain
            // features and a group of 3 stays a cluster.
            processed = others + loners.flatMap { it.features }
            groups = clusters.toHashSet()
        }
        return processed to groups
    }
}
