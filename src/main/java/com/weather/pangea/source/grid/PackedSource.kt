/*
 * Declares an experimental source of raw packed values with its units, axis, products and times, a
 * product lookup by key, and a zoom range that defaults to every non-negative zoom.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.source.Source
import kotlin.time.Instant

@ExperimentalPangeaApi
/**
 * A source definition for preserving raw values
 */
abstract class PackedSource(id: String) : Source(id) {
    abstract val units: Any?
    abstract val axis: SunPackedAxis
    abstract val products: List<SunPackedProduct>
    abstract val packedTimes: List<Instant>

    /**
     * Returns the first product whose key matches, or null when none does.
     */
    fun findProduct(productKey: String) = products.firstOrNull { it.productKey == productKey }

    open val zoomRange: IntRange
        get() = DEFAULT_ZOOM_RANGE

    private companion object {
        private val DEFAULT_ZOOM_RANGE = (0..Int.MAX_VALUE)
    }
}
