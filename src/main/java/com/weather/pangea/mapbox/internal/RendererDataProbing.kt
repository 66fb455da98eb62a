package com.weather.pangea.mapbox.internal

/**
 * Returns Any here; the grid and contour layer interfaces narrow this to Double.
 */
interface RendererDataProbing {
    /**
     * Gets the value at a given location for all data/tiles
     */
    fun getValue(latitude: Double, longitude: Double): Any
}
