package com.weather.pangea.source.feature

import com.weather.pangea.core.EventSource
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import com.weather.pangea.time.currentTime
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * A source of feature data.
 */
@OptIn(ExperimentalTime::class)
abstract class FeatureSource(id: String) : Source(id) {

    /**
     * Indicates the zoom range where [Feature]s are available from this source.
     *
     * By default, the [DEFAULT_ZOOM_RANGE] is used, however this can be overridden in
     * instances where [Feature]s are known to only be available for a subset of zoom levels.
     */
    open val zoomRange: IntRange
        get() = DEFAULT_ZOOM_RANGE

    /**
     * The number of [Feature]s in this source's cache.
     */
    abstract val featureCount: Int

    /**
     * A feature "added" event provided by this source.
     */
    abstract val added: EventSource<Set<Feature>>

    /**
     * A feature "removed" event provided by this source. List of features from [added] events
     * that are no longer in this [FeatureSource]'s cache.
     */
    abstract val removed: EventSource<Set<Feature>>

    /**
     * Fetches all [Feature]s that intersect the given [bounds] and [zoomLevel].
     *
     * @return A [FetchProgress] instance for observing the fetch, or `null`.
     * @see [FeatureFetchOptions] for details on what values can be used for [options].
     */
    fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        options: FeatureFetchOptions = FeatureFetchOptions(),
        callback: ((FetchProgress<Set<Feature>>) -> Unit)? = null,
    ): FetchProgress<Set<Feature>>? {
        // When options.time is null, the current time is read on every call, so repeated fetches
        // without a time each use a fresh instant.
        return fetch(bounds, zoomLevel, options.time ?: currentTime, options, callback)
    }

    @Deprecated(
        message = "Use the `options` argument instead to set a time for this fetch operation.",
    )
    /**
     * Subclasses implement this overload; the other fetch resolves the time from options.time or
     * the clock and delegates here.
     */
    abstract fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: FeatureFetchOptions = FeatureFetchOptions(),
        callback: ((FetchProgress<Set<Feature>>) -> Unit)? = null,
    ): FetchProgress<Set<Feature>>?

    private companion object {
        // Open-ended upper bound: every zoom level from 0 upward counts as available unless
        // zoomRange is overridden.
        private val DEFAULT_ZOOM_RANGE = 0..Int.MAX_VALUE
    }
}
