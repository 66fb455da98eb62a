package com.weather.pangea.source.grid

import com.weather.pangea.source.Source

/**
 * A private constructor means only classes nested inside this one can extend it.
 */
abstract class GridSource private constructor(id: String): Source(id) {

    open val zoomRange: IntRange
        get() = DEFAULT_ZOOM_RANGE

    abstract val units: Any?

    companion object {
        private val DEFAULT_ZOOM_RANGE = 0..Int.MAX_VALUE
    }

}
