/*
 * Exposes the renderer Draping object's enableDraping flag through RendererDraping, reading and
 * writing it directly.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.renderer.Draping

internal class DrapingWrapper(private val draper: Draping) : RendererDraping {
    override fun getDraping() = draper.enableDraping

    override fun setDraping(value: Boolean) { draper.enableDraping = value }
}
