/*
 * Adapts a renderer GridTileLayer to RendererGridTileLayer. Tile, palette coloring, filtering,
 * draping and tweening calls go to wrapper objects built around the same host. Value lookup and
 * palette setup talk to the host directly.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.renderer.GridTileLayer
import com.weather.pangea.renderer.PaletteBuilder
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.a
import com.weather.pangea.visual.b
import com.weather.pangea.visual.g
import com.weather.pangea.visual.r

internal class RendererGridTileLayerWrapper(override val host: GridTileLayer) :
        AndroidRendererLayer(),
        RendererGridTileLayer,
        AndroidCustomLayerContext,
        RendererTileLayer by TileLayerWrapper(host),
        RendererPaletteColoring by PaletteColoringWrapper(host),
        RendererDataFiltering by DataFilteringWrapper(host),
        RendererDraping by DrapingWrapper(host),
        RendererTweening by TweeningWrapper(host) {

    override fun getValue(latitude: Double, longitude: Double): Double = host.getValue(latitude, longitude)

    override fun configurePalette(palette: Palette) {
        // Precision goes straight to the host. Interpolation and the extended ends go through the
        // delegated palette-coloring members. getValue throws for an interpolation that is missing
        // from the map.
        host.setPrecision(palette.precision)

        changePaletteInterpolation(paletteInterpolationMap.getValue(palette.interpolation))
        extendedMinimum = palette.minimumExtended
        extendedMaximum = palette.maximumExtended

        // The colors are handed to the host directly instead of going through changePalette
        PaletteBuilder(palette.colors.size).use { builder ->

            for (step in palette.colors) {
                // Alpha is multiplied by 255 and truncated, so 0.5 becomes 127. Red, green and
                // blue pass through unchanged.
                builder.withStep(
                        step.value,
                        step.color.r,
                        step.color.g,
                        step.color.b,
                        (step.color.a * 255).toInt())
            }

            // The builder is handed over inside use, so it is closed as soon as this block ends.
            host.setPaletteBuilder(builder)
        }
    }
}
