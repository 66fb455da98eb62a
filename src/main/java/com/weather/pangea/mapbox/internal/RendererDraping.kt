package com.weather.pangea.mapbox.internal

/**
 * Whether a renderer layer is draped over the terrain.
 */
interface RendererDraping {
    fun getDraping(): Boolean

    fun setDraping(value: Boolean)
}
