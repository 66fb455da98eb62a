package com.weather.pangea.renderer

/**
 * A layer drawing two products, each at its own time, and probed for both values at once.
 */
interface MultiPaletteLayer {
    var timeProductOne: Long
    var timeProductTwo: Long

    fun getValueArray(latitude: Double, longitude: Double): DoubleArray
}
