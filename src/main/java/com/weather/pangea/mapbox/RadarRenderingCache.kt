/*
 * Caches radar render representations per RadarSweep, building each one asynchronously on
 * backgroundContext through mapboxFactory with the current palette. createRepresentations drops
 * entries for sweeps no longer requested, starts jobs for new ones, and returns only results that
 * have finished, so early calls give partial lists. Each successful conversion fires
 * onDataConverted, so the caller can run another pass and pick up the new result. Setting the
 * palette cancels and drops every cached job.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.data.RadarSweep
import com.weather.pangea.internal.graphics.radar.RadarRenderRepresentation
import com.weather.pangea.internal.graphics.radar.RadarSweepRepresentation
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.visual.Palette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

internal class RadarRenderingCache(
    palette: Palette,
    private val scope: CoroutineScope,
    private val backgroundContext: CoroutineContext,
    private val onDataConverted: () -> Unit
) {

    internal var palette: Palette = palette
        set(value) {
            field = value
            // Cached results were built with the old palette, so all are discarded and the next
            // createRepresentations rebuilds them.
            clean()
        }

    private val cache = mutableMapOf<RadarSweep, Deferred<RadarRenderRepresentation>>()

    private fun asyncCreate(sweep: RadarSweep, palette: Palette): Deferred<RadarRenderRepresentation> =
        scope.async(backgroundContext) {
            mapboxFactory.createRadarResource(sweep, palette)
        }.apply {
            // onDataConverted runs only when the task ended without a throwable (success)
            invokeOnCompletion { e ->
                if (e == null) {
                    onDataConverted()
                }
            }
        }

    internal fun clean() {
        cache.forEach { (_, value) -> value.cancel() }
        cache.clear()
    }

    internal fun createRepresentations(sweeps: List<RadarSweep>): List<RadarSweepRepresentation> {
        // remove old items
        with(cache.iterator()) {
            forEach { item ->
                val shouldRemove = !sweeps.contains(item.key)
                if (shouldRemove) {
                    item.value.cancel()
                    // Removing through the iterator lets the map shrink during iteration without a
                    // ConcurrentModificationException.
                    remove()
                }
            }
        }

        // Add missing sweeps that are used in UI.
        // Creation and conversion are asynchronous.
        // Results can be null.
        return sweeps.mapNotNull {
            val sweepDeferred = cache[it] ?: asyncCreate(it, palette).also { d -> cache[it] = d }

            when {
                // For a Job, isCancelled is also true after failure, so getCompleted only runs on
                // successful results; pending or failed sweeps become null and are dropped.
                sweepDeferred.isCompleted && !sweepDeferred.isCancelled ->
                    RadarSweepRepresentation(it, sweepDeferred.getCompleted())
                else -> null
            }
        }
    }
}
