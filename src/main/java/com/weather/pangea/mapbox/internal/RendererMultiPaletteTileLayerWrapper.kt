/*
 * Adapts a two-product GridTileMultipaletteLayer. timeMs drives product one and paletteTimeMs
 * drives product two. Value lookup returns both products at once, and interpolation is set for
 * both products in a single host call.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.layer.grid.PaletteInspectionResult
import com.weather.pangea.renderer.GridTileMultipaletteLayer
import com.weather.pangea.renderer.InterpolationMode

internal class RendererMultiPaletteTileLayerWrapper(override val host: GridTileMultipaletteLayer) :
        AndroidRendererLayer(),
        RendererMultiPaletteTileLayer,
        AndroidCustomLayerContext,
        RendererTileLayer by TileLayerWrapper(host),
        RendererDataFiltering by DataFilteringWrapper(host),
        RendererDraping by DrapingWrapper(host) {

    // Interpolation is set per product through changeDataInterpolation(dataMode, paletteMode)
    override fun changeDataInterpolation(mode: Any) {
    }

    override fun changePalettes(palettes: RendererMultiPalette) {
        // The cast throws unless the palettes are an AndroidRendererMultiPalette. Its palette and
        // rule arrays are passed to the host together.
        val multiPalette = palettes as AndroidRendererMultiPalette
        host.setPaletteBuilderArray(multiPalette.palettes, multiPalette.rules)
    }

    override var paletteTimeMs: Long
        get() = host.timeProductTwo
        set(value) {
            host.timeProductTwo = value
        }

    /**
     * This explicit override takes precedence over the TileLayerWrapper delegate, so timeMs maps
     * to product one.
     */
    override var timeMs: Long
        get() = host.timeProductOne
        set(value) {
            host.timeProductOne = value
        }

    override fun getValue(latitude: Double, longitude: Double): PaletteInspectionResult {
        val array: DoubleArray = host.getValueArray(latitude, longitude)
        // The first two entries become the result in order, and a shorter array throws.
        return PaletteInspectionResult(array[0], array[1])
    }

    override fun changeDataInterpolation(dataMode: Any, paletteMode: Any) {
        // Both arguments must be InterpolationMode instances, or the cast throws
        // ClassCastException.
        host.setProductInterpolation(dataMode as InterpolationMode, paletteMode as InterpolationMode)
    }
}
