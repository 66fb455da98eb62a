package com.weather.pangea.layer.feature

import com.weather.pangea.data.Feature
import com.weather.pangea.data.FeatureGroup
import com.weather.pangea.data.PointFeature
import com.weather.pangea.layer.overlay.ShapeAdapter
import com.weather.pangea.map.MapRegion
import com.weather.pangea.overlay.Overlay
import kotlinx.coroutines.CoroutineScope

/**
 * Turns the features and clusters a [FeatureLayer] displays into overlays, through its styler and
 * cluster styler, and hands the changes to the layer's [ShapeAdapter].
 *
 * Each feature (by id) and each cluster is styled once, when it first appears; later updates only
 * add the overlays of new ones and remove those of the ones that are gone. [clear] drops every
 * overlay, so the next [restyle] styles everything again.
 */
internal class FeatureRenderer(
    initialFeatureStyler: FeatureStyler,
    initialClusterStyler: ClusterStyler,
    private val scope: CoroutineScope,
    private val layerId: String,
    private val adapterProvider: () -> ShapeAdapter?,
) {
    var featureStyler: FeatureStyler = initialFeatureStyler
    var clusterStyler: ClusterStyler = initialClusterStyler

    private val featureOverlays = LinkedHashMap<String, List<Overlay>>()
    private val clusterOverlays = LinkedHashMap<FeatureGroup<PointFeature>, List<Overlay>>()
    private var displayedFeatures: Map<String, Feature> = emptyMap()
    private var displayedClusters: Set<FeatureGroup<PointFeature>> = emptySet()
    private var region: MapRegion? = null
    private var lastZoomLevel: Double? = null

    /** The overlays drawn now, for features and clusters alike. */
    val currentOverlays: Set<Overlay>
        get() = (featureOverlays.values.flatten() + clusterOverlays.values.flatten()).toSet()

    /** Shows exactly [features] and [clusters]: styles the new ones and removes the rest. */
    fun updateOverlays(features: Collection<Feature>, clusters: Set<FeatureGroup<PointFeature>>) {
        displayedFeatures = features.associateBy { it.id }
        displayedClusters = clusters
        val adapter = adapterProvider()

        val goneFeatureIds = featureOverlays.keys - displayedFeatures.keys
        for (id in goneFeatureIds) {
            featureOverlays.remove(id)?.forEach { adapter?.removeOverlay(it) }
        }
        val goneClusters = clusterOverlays.keys - clusters
        for (cluster in goneClusters) {
            clusterOverlays.remove(cluster)?.forEach { adapter?.removeOverlay(it) }
        }

        for ((id, feature) in displayedFeatures) {
            if (id !in featureOverlays) {
                val overlays = featureStyler.style(feature)
                featureOverlays[id] = overlays
                overlays.forEach { adapter?.updateOverlay(it) }
            }
        }
        for (cluster in clusters) {
            if (cluster !in clusterOverlays) {
                val overlays = clusterStyler.style(cluster)
                clusterOverlays[cluster] = overlays
                overlays.forEach { adapter?.updateOverlay(it) }
            }
        }
        adapter?.processUpdates()
    }

    /** Styles again whatever was last displayed and has no overlays now. */
    fun restyle() {
        updateOverlays(displayedFeatures.values.toList(), displayedClusters)
    }

    /** Removes every overlay; the features and clusters shown stay known for [restyle]. */
    fun clear() {
        val adapter = adapterProvider()
        featureOverlays.values.flatten().forEach { adapter?.removeOverlay(it) }
        clusterOverlays.values.flatten().forEach { adapter?.removeOverlay(it) }
        featureOverlays.clear()
        clusterOverlays.clear()
        adapter?.processUpdates()
    }

    /** Removes the overlays of [feature]; a later [restyle] draws it again if it is still shown. */
    fun removeFeature(feature: Feature) {
        removeFeatureId(feature.id)
    }

    fun removeFeatureId(featureId: String) {
        removeFeatureIds(setOf(featureId))
    }

    fun removeFeatureIds(featureIds: Set<String>) {
        val adapter = adapterProvider()
        for (id in featureIds) {
            featureOverlays.remove(id)?.forEach { adapter?.removeOverlay(it) }
        }
        adapter?.processUpdates()
    }

    fun changeRegion(region: MapRegion) {
        this.region = region
    }

    /** Tells the adapter when the zoom level of the region has changed since the last call. */
    fun processRegionChange() {
        val zoomLevel = region?.zoomLevel ?: return
        if (zoomLevel != lastZoomLevel) {
            lastZoomLevel = zoomLevel
            adapterProvider()?.processZoomChange()
        }
    }

    fun dispose() {
        featureOverlays.clear()
        clusterOverlays.clear()
        displayedFeatures = emptyMap()
        displayedClusters = emptySet()
    }
}
