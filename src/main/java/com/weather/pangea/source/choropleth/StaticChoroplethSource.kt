/*
 * Holds administrative features in memory as one mutable set per administrative level and answers
 * each fetch with the features whose bounds meet the request's tile bounds. Every add, remove or
 * change that really alters the sets raises an iteration counter, fires the added or removed
 * event, and then fires the changed event. fetch builds a RequestToken from the tile bounds and
 * that counter, so a request whose options carry an equal token gets null until either the bounds
 * or the content differ. The source marks itself ready when it is built.
 */
package com.weather.pangea.source.choropleth

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.nextId
import com.weather.pangea.data.AdministrativeFeatures
import com.weather.pangea.data.AdministrativeFeaturesEvent
import com.weather.pangea.data.AdministrativeLevel
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.StaticProgress

/**
 * Implementation class for a choropleth source whose features are held in memory. `StaticChoroplethSource`
 * returns the features that intersect the requested bounds.
 *
 * @param [features] The initial [AdministrativeFeatures] of this source.
 * @param [id] The id of this source.
 */
@ExperimentalPangeaApi
class StaticChoroplethSource(features: AdministrativeFeatures = AdministrativeFeatures(),
                             id: String = nextId("static-choropleth-source")) : ChoroplethSource(id) {
    /**
     * Index i holds the set for the AdministrativeLevel whose ordinal is i; the sets drop
     * duplicate features, and change replaces the whole list at once.
     */
    private var staticFeatureList: List<MutableSet<Feature>> = features.toStaticFeatureList()

    /**
     * Part of every RequestToken, so any altering mutation makes tokens from earlier fetches stop
     * matching.
     */
    private var iteration = 0L

    init {
        markReady()
    }

    /**
     * Built anew on every read, with each level listed in its set's iteration order.
     */
    override val features: AdministrativeFeatures
        get() = staticFeatureList.toAdministrativeFeatures()

    private fun List<Set<Feature>>.toAdministrativeFeatures(): AdministrativeFeatures {
        // Needs at least five entries, ordered by level ordinal.
        return AdministrativeFeatures(this[AdministrativeLevel.LEVEL_0.ordinal].toList(),
                                      this[AdministrativeLevel.LEVEL_1.ordinal].toList(),
                                      this[AdministrativeLevel.LEVEL_2.ordinal].toList(),
                                      this[AdministrativeLevel.LEVEL_3.ordinal].toList(),
                                      this[AdministrativeLevel.LEVEL_4.ordinal].toList())
    }

    // Index of each set is the ordinal of its AdministrativeLevel
    private fun AdministrativeFeatures.toStaticFeatureList(): List<MutableSet<Feature>> {
        // add(index, element) on an empty list works only while the ordinals run 0 to 4 in this
        // order; a gap would throw IndexOutOfBoundsException.
        return buildList {
            add(AdministrativeLevel.LEVEL_0.ordinal, level0.toMutableSet())
            add(AdministrativeLevel.LEVEL_1.ordinal, level1.toMutableSet())
            add(AdministrativeLevel.LEVEL_2.ordinal, level2.toMutableSet())
            add(AdministrativeLevel.LEVEL_3.ordinal, level3.toMutableSet())
            add(AdministrativeLevel.LEVEL_4.ordinal, level4.toMutableSet())
        }
    }

    /**
     * Adds a [Feature] to the list of static [Features][Feature].
     */
    fun add(feature: Feature, administrativeLevel: AdministrativeLevel) {
        // Set.add returns false for a feature already present, so a duplicate fires no event and
        // leaves iteration unchanged.
        if (staticFeatureList[administrativeLevel.ordinal].add(feature)) {
            iteration++
            addedSource.trigger(AdministrativeFeaturesEvent(listOf(feature), administrativeLevel))
            changedSource.trigger(Unit)
        }
    }

    /**
     * Adds [Features][Feature] to the list of static [Features][Feature].
     */
    fun add(features: Set<Feature>, administrativeLevel: AdministrativeLevel) {
        add(features.toList(), administrativeLevel)
    }

    /**
     * Adds [Features][Feature] to the list of static [Features][Feature].
     */
    fun add(features: List<Feature>, administrativeLevel: AdministrativeLevel) {
        // Subtracting first lets the event carry only features not yet present: with the set
        // holding {a}, input [a, b] fires an event with [b].
        val newFeatures = features - staticFeatureList[administrativeLevel.ordinal]
        if (newFeatures.isNotEmpty() && staticFeatureList[administrativeLevel.ordinal].addAll(newFeatures)) {
            iteration++
            addedSource.trigger(AdministrativeFeaturesEvent(newFeatures, administrativeLevel))
            changedSource.trigger(Unit)
        }
    }

    /**
     * Removes a [Feature] from the list of static [Features][Feature].
     */
    fun remove(feature: Feature, administrativeLevel: AdministrativeLevel) {
        if (staticFeatureList[administrativeLevel.ordinal].remove(feature)) {
            iteration++
            removedSource.trigger(AdministrativeFeaturesEvent(listOf(feature), administrativeLevel))
            changedSource.trigger(Unit)
        }
    }

    /**
     * Removes [Features][Feature] from the list of static [Features][Feature].
     */
    fun remove(features: Set<Feature>, administrativeLevel: AdministrativeLevel) {
        remove(features.toList(), administrativeLevel)
    }

    /**
     * Removes [Features][Feature] from the list of static [Features][Feature].
     */
    fun remove(features: List<Feature>, administrativeLevel: AdministrativeLevel) {
        // Keeps only features the level already holds, so with the level holding {a}, input [a, c]
        // removes and reports just a; the HashSet also drops repeats.
        val existingFeatures = features.filterTo(HashSet()) { staticFeatureList[administrativeLevel.ordinal].contains(it) }
        if (existingFeatures.isNotEmpty() && staticFeatureList[administrativeLevel.ordinal].removeAll(existingFeatures)) {
            iteration++
            removedSource.trigger(AdministrativeFeaturesEvent(existingFeatures.toList(), administrativeLevel))
            changedSource.trigger(Unit)
        }
    }

    /**
     * Changes the list of static `Features`.
     */
    fun change(features: AdministrativeFeatures) {
        // Compares with a freshly built AdministrativeFeatures; equal content fires nothing and
        // keeps iteration.
        if (this.features != features) {
            val newFeatures = features.toStaticFeatureList()
            // Diffs per level are taken before the swap: old {a, b} and new {b, c} give added {c}
            // and removed {a}.
            val added = MutableList<Set<Feature>>(staticFeatureList.size) { emptySet() }
            val removed = MutableList<Set<Feature>>(staticFeatureList.size) { emptySet() }
            newFeatures.forEachIndexed { i, featureSet ->
                added[i] = featureSet - staticFeatureList[i]
                removed[i] = staticFeatureList[i] - featureSet
            }
            // The list is swapped before any event fires, so listeners reading features see the
            // new content.
            staticFeatureList = newFeatures
            iteration++
            AdministrativeLevel.entries.toTypedArray().also {
                added.forEachIndexed { i, featureSet ->
                    if (featureSet.isNotEmpty()) {
                        addedSource.trigger(AdministrativeFeaturesEvent(featureSet.toList(), it[i]))
                    }
                }
                removed.forEachIndexed { i, featureSet ->
                    if (featureSet.isNotEmpty()) {
                        removedSource.trigger(AdministrativeFeaturesEvent(featureSet.toList(), it[i]))
                    }
                }
            }

            // Fires once per change, however many levels differed.
            changedSource.trigger(Unit)
        }
    }

    /**
     * Removes all of the [Features][Feature] from this list.
     */
    fun clear() {
        // Going through change makes clear fire one removed event per non-empty level and do
        // nothing on an empty source.
        change(AdministrativeFeatures())
    }

    override fun fetch(bounds: GeoBounds,
                       zoomLevel: Int,
                       options: ChoroplethFetchOptions,
                       callback: (FetchProgress<AdministrativeFeatures>) -> Unit): FetchProgress<AdministrativeFeatures>? {
        // Uses one zoom level coarser than requested, floored at zero: zoom 5 uses 4, and zooms 0
        // and 1 both use 0.
        val boundsForZoomLevel = (zoomLevel - 1).coerceAtLeast(0)

        val tileBounds = MercatorProjection.calculateTileBounds(bounds, boundsForZoomLevel)
        val request = RequestToken(tileBounds, iteration)

        // Same tile bounds and no mutation since the token was made mean nothing new to return;
        // callback is not called on this path or the other.
        if (options.token == request) {
            return null
        }

        val query = mutableListOf<MutableSet<Feature>>()
        // Walking the list in order keeps each filtered set at its level's ordinal, as
        // toAdministrativeFeatures expects.
        for (level in staticFeatureList) {
             val filteredFeatures = level.filter { feature ->
                tileBounds.intersects(feature.bounds, true)
            }
            query.add(filteredFeatures.toMutableSet())
        }

        // The new token travels with the result so that a later request can pass it back.
        return StaticProgress(request, query.toAdministrativeFeatures())
    }
}
