package com.weather.pangea.mapbox.internal

import com.weather.pangea.visual.Palette

/**
 * Interface to classes which change the color coding of data values.
 */
interface RendererPaletteColoring {
    /**
     * Set the palette for this layer.
     *
     * @param palette the palette to set
     */
    fun changePalette(palette: RendererPalette)

    /**
     * This layer's palette interpolation mode.
     *
     * @param mode the interpolation mode as an implementation dependant type
     */
    fun changePaletteInterpolation(mode: Any)

    /**
     * Gets or sets whether or this layer extends the upper end of the palette.
     */
    var extendedMaximum: Boolean

    /**
     * Gets or sets whether this layer extends the lower end of the palette.
     */
    var extendedMinimum: Boolean

    /**
     * Sets the multi-color [palette] for this layer.
     *
     * @param palette the palette to set
     */
    fun configurePalette(palette: Palette) {
        // The palette is changed first, so an unmapped interpolation throws with the new colors
        // already set and the extension flags unchanged.
        changePalette(mapboxFactory.createPalette(palette))
        changePaletteInterpolation(paletteInterpolationMap.getValue(palette.interpolation))
        this.extendedMinimum = palette.minimumExtended
        this.extendedMaximum = palette.maximumExtended
    }
}
