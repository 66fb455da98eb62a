/*
 * Sealed base for tiled grid sources that adds an overridable zoom range and abstract, untyped
 * units to Source.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.source.Source

/**
 * Extended by the tiled grid sources.
 */
sealed class GridSource(id: String): Source(id) {

    open val zoomRange: IntRange
        get() = DEFAULT_ZOOM_RANGE

    abstract val units: Any?

    companion object {
        // Every zoom level from 0 upward, with no real upper limit; used unless a subclass
        // overrides zoomRange.
        private val DEFAULT_ZOOM_RANGE = 0..Int.MAX_VALUE
    }

}
