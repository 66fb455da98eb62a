/*
 * Combines tile, palette, probing, filtering, draping and tweening contracts, narrowing probed
 * values to Double.
 */
package com.weather.pangea.mapbox.internal

interface RendererGridTileLayer : RendererLayer,
    RendererTileLayer,
    RendererPaletteColoring,
    RendererDataProbing,
    RendererDataFiltering,
    RendererDraping,
    RendererTweening {

    override fun getValue(latitude: Double, longitude: Double): Double
}
