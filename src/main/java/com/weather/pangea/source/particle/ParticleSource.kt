/*
 * Combines inner sources into one particle source that is ready only when every inner source is.
 * Its ready and changed events merge the inner events and drop any that arrive while some inner
 * source is still not ready. Subclasses supply the tileset lookup by time.
 */
package com.weather.pangea.source.particle

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.merge
import com.weather.pangea.source.Source
import kotlin.time.Instant

/**
 * Particle data source built from inner [Source]s.
 */
sealed class ParticleSource protected constructor(
    private val innerSources: List<Source>
) {

    /** True, if the source is ready for use. */
    fun isReady(): Boolean =
        when {
            // With no inner sources there is nothing to wait for, so the source counts as ready.
            innerSources.isEmpty() -> true
            else -> innerSources.all { it.isReady }
        }

    /** Source ready event. */
    val ready: EventSource<Unit> = merge(
        *innerSources.map { it.ready }.toTypedArray()
    ).filter { isReady() }

    /** Source changed event. */
    val changed: EventSource<Unit> = merge(
        *innerSources.map { it.changed }.toTypedArray()
    ).filter { isReady() }

    /** Find a tileset for the [time]. */
    abstract fun findTileset(time: Instant): Any?
}
