/*
 * Adapts a renderer PaletteColoring to the RendererPaletteColoring interface without holding any
 * state of its own. Both change methods down-cast their argument, so a palette other than
 * AndroidRendererPalette or a mode other than InterpolationMode throws ClassCastException. The
 * extended range flags read and write straight through to the wrapped coloring.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.renderer.InterpolationMode
import com.weather.pangea.renderer.PaletteColoring
import com.weather.pangea.visual.Palette

internal class PaletteColoringWrapper(private val coloring: PaletteColoring) : RendererPaletteColoring {
    override fun changePalette(palette: RendererPalette) {
        coloring.setPalette((palette as AndroidRendererPalette).rendererPalette)
    }

    override fun changePaletteInterpolation(mode: Any) {
        coloring.setPaletteInterpolation(mode as InterpolationMode)
    }

    override var extendedMaximum: Boolean
        get() = coloring.extendedMaximum
        set(value) {
            coloring.extendedMaximum = value
        }

    override var extendedMinimum: Boolean
        get() = coloring.extendedMinimum
        set(value) {
            coloring.extendedMinimum = value
        }
}
