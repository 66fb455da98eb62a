/*
 * Decodes a grid raster style tagged "GridRasterStyle" among GridStyleDto subtypes, then builds a
 * GridRasterStyle from its palette and options.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.GridRasterStyle
import com.weather.pangea.visual.Palette
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("GridRasterStyle")
internal class GridRasterStyleDto(
    @Serializable(with = PaletteSerializer::class)
    private val palette: Palette,
    private val options: GridRasterStyleOptionsDto = GridRasterStyleOptionsDto(),
) : GridStyleDto() {

    /**
     * If the input omitted options, the default GridRasterStyleOptionsDto is converted here.
     */
    override fun toStyle() = GridRasterStyle(palette, options.toOptions())
}
