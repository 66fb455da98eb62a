package com.weather.pangea.mapbox.internal

import com.weather.pangea.layer.grid.PaletteInspectionResult

/**
 * Wraps a lower-level [RendererMultiPaletteTileLayer][com.weather.pangea.renderer.GridTileMultipaletteLayer].
 */
interface RendererMultiPaletteTileLayer :
        RendererLayer,
        RendererTileLayer,
        RendererDataFiltering,
        RendererDraping {
    /**
     * Sets the [palettes] for this layer.
     *
     * @param palettes the palettes to set
     */
    fun changePalettes(palettes: RendererMultiPalette)

    /**
     * Gets or sets the time for the second data product.
     */
    var paletteTimeMs: Long

    /**
     * Returns the values of this layer's data products at the specified coordinate.
     *
     * @param latitude the latitude of the data point.
     * @param longitude the longitude of the data point.
     * @return the values from both data products at the specified position.
     *
     */
    fun getValue(latitude: Double, longitude: Double): PaletteInspectionResult

    /**
     * Sets the specified product and palette interpolations for this layer.
     *
     * @param dataMode the interpolation for one product
     * @param paletteMode the interpolation for the other product
     */
    fun changeDataInterpolation(dataMode: Any, paletteMode: Any)
}
