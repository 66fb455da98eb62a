package com.weather.pangea.internal.graphics.grid

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.NeighboringTextureDetails
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.visual.Interpolation
import com.weather.pangea.visual.Palette

/**
 * Interface responsible for handling packed raster grid rendering.
 */
@InternalPangeaApi
interface RasterPackedRenderer {

    /**
     * Initialize the renderer with the provided palette.
     *
     * @param palette The visualization palette to use for rendering.
     */
    fun initialize(palette: Palette)

    /**
     * Invoked prior to the rendering of tiles, allowing for any necessary setup or state changes.
     */
    fun prerender() {} // Default no-op

    /**
     * Render a single tile with the specified texture.
     *
     * @param texture Neighboring texture details for tile rendering.
     * @param opacity Opacity for the tile rendering.
     * @param commandEncoder Command encoder for encoding rendering commands.
     */
    fun renderTile(
        texture: NeighboringTextureDetails,
        opacity: Float,
        commandEncoder: CommandEncoder
    )

    /**
     * Tween between two time steps of the same region.
     */
    fun tweenTile(
        time1: NeighboringTextureDetails,
        time2: NeighboringTextureDetails,
        tweenRatio: Double,
        opacity: Float,
        commandEncoder: CommandEncoder
    )

    /**
     * Create a texture.
     */
    fun createTexture(tileSize: Size, data: SunPackedData, timeIndex: Int): Texture

    /**
     * Set the filter data.
     */
    fun setFilter(filter: List<DoubleRange>)

    /**
     * Set the raster grid data interpolation.
     */
    fun setDataInterpolation(interpolation: Interpolation)

    /**
     * Clean up renderer resources.
     */
    fun destroy()
}
