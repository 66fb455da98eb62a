/*
 * Keeps an in-memory set of features and reports each real membership change through the added,
 * removed and changed event sources. Calls that change nothing fire no events. The iteration
 * counter, together with tile-aligned bounds, forms the token that lets fetch tell a caller
 * nothing needs refetching.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.StaticProgress

class StaticFeatureCollection {
    /**
     * Bumped on every effective change, so a RequestToken issued before an edit no longer matches.
     */
    private var iteration: Long = 0

    private val changedSource: TriggerableEventSource<Unit> = createEventSource()
    private val addedSource: TriggerableEventSource<Set<Feature>> = createEventSource()
    private val removedSource: TriggerableEventSource<Set<Feature>> = createEventSource()

    private val featureSet = HashSet<Feature>()

    internal val added: EventSource<Set<Feature>> get() = addedSource
    internal val changed: EventSource<Unit> get() = changedSource
    internal val removed: EventSource<Set<Feature>> get() = removedSource

    val features: List<Feature>
        get() = featureSet.toList()

    internal val featureCount: Int get() = featureSet.size

    private fun triggerChange() {
        iteration += 1
        changedSource.trigger(Unit)
    }

    internal fun change(features: Set<Feature>) {
        // Both differences are taken before clearing, because afterwards featureSet no longer
        // holds the old members.
        val removedFeatures = featureSet - features
        val addedFeatures = features - featureSet
        featureSet.clear()
        featureSet.addAll(features)
        if (removedFeatures.isNotEmpty()) {
            removedSource.trigger(removedFeatures)
        }
        if (addedFeatures.isNotEmpty()) {
            addedSource.trigger(addedFeatures)
        }
        if (removedFeatures.isNotEmpty() || addedFeatures.isNotEmpty()) {
            triggerChange()
        }
    }

    internal fun clear() {
        val removedFeatures = featureSet.toHashSet()
        if (removedFeatures.isNotEmpty()) {
            featureSet.clear()
            removedSource.trigger(removedFeatures)
            triggerChange()
        }
    }

    internal fun complete() {
        addedSource.complete()
        removedSource.complete()
        changedSource.complete()
    }

    data class RequestToken(private val bounds: GeoBounds, private val iteration: Long)

    internal fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        previousToken: Any?
    ): FetchProgress<Set<Feature>>? {
        /**
         * Tiles are one level coarser than the map zoom, clamped at 0: zoom 5 uses tile zoom 4,
         * and zooms 0 and 1 both use 0.
         */
        val tileZoom = (zoomLevel - 1).coerceAtLeast(0)
        val requestBounds = MercatorProjection.calculateTileBounds(bounds, tileZoom)
        val token = RequestToken(requestBounds, iteration)
        /**
         * Data-class equality means the same tile bounds and the same iteration give the same
         * token, so null tells the caller its earlier result is still current.
         */
        if (previousToken == token) {
            return null
        }
        /**
         * A new set is built, so later edits to featureSet do not alter a result already handed
         * out.
         */
        val features = featureSet.asSequence().filter { requestBounds.intersects(it.bounds, true) }.toHashSet()
        return StaticProgress(token, features)
    }

    internal operator fun plusAssign(feature: Feature) {
        if (featureSet.add(feature)) {
            addedSource.trigger(setOf(feature))
            triggerChange()
        }
    }

    internal operator fun minusAssign(feature: Feature) {
        if (featureSet.remove(feature)) {
            removedSource.trigger(setOf(feature))
            triggerChange()
        }
    }

    internal operator fun plusAssign(features: Iterable<Feature>) {
        // Subtracting from an Iterable yields a List that keeps repeated input items; addAll and
        // toSet collapse them.
        val addedFeatures = features - featureSet
        if (addedFeatures.isNotEmpty()) {
            featureSet.addAll(addedFeatures)
            addedSource.trigger(addedFeatures.toSet())
            triggerChange()
        }
    }

    internal operator fun minusAssign(features: Iterable<Feature>) {
        // Collecting into a HashSet reports each repeated input feature only once.
        val removedFeatures = features.filterTo(HashSet()) { featureSet.contains(it) }
        if (removedFeatures.isNotEmpty()) {
            featureSet.removeAll(removedFeatures)
            removedSource.trigger(removedFeatures.toSet())
            triggerChange()
        }
    }
}
