package com.weather.pangea.internal.graphics.grid

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.TextureDetails
import com.weather.pangea.visual.Interpolation
import com.weather.pangea.visual.Palette

/**
 * Interface representing a renderer responsible for processing and displaying 
 * raw raster grid data efficiently.
 */
@InternalPangeaApi
interface RasterGridRenderer {

    /**
     * Initializes the renderer with the 
     * specified palette.
     * 
     * @param palette The visual palette dictating colors and styles.
     * 
     */
    fun initialize(palette: Palette)

    /**
     * Cleans the rendering resources, freeing up any allocated GPU memory 
     * such as textures and buffers.
     */
    fun destroy()

    /**
     * Invoked prior to the rendering of tiles, allowing for any necessary setup or state changes.
     */
    fun prerender() {} // Default no-op

    /**
     * Renders a single tile with the provided texture and opacity.
     * 
     * @param texture The texture to be rendered.
     * @param opacity The opacity level for the rendered tile, between 0.0 and 1.0.
     * @param commandEncoder Command encoder for encoding rendering commands.
     */
    fun renderTile(texture: Texture, opacity: Float, commandEncoder: CommandEncoder)

    /**
     * Renders a tweened tile by interpolating between details from two different times, 
     * based on the specified tween ratio.
     * 
     * @param time1 The details of the first texture.
     * @param time2 The details of the second texture.
     * @param tweenRatio The ratio used for interpolation between the two textures.
     * @param opacity The level of opacity to apply to the rendered tile.
     * @param commandEncoder The encoder for executing rendering commands.
     */
    fun tweenTile(
        time1: TextureDetails,
        time2: TextureDetails,
        tweenRatio: Double,
        opacity: Float,
        commandEncoder: CommandEncoder
    )

    /**
     * Creates a texture from the provided tile size and data buffer.
     * 
     * @param tileSize The size of the tile to be created.
     * @param data The raw data used to generate the texture.
     * @return The created Texture.
     */
    fun createTexture(tileSize: Size, data: DataBuffer): Texture

    /**
     * Sets the filter for the renderer by providing a list of data ranges.
     * 
     * @param filter A list of DoubleRange objects representing the filter criteria to be set.
     */
    fun setFilter(filter: List<DoubleRange>)

    /**
     * Sets the interpolation method used for rendering the data.
     * 
     * @param interpolation The interpolation method to be applied during rendering. 
     */
    fun setDataInterpolation(interpolation: Interpolation)
}
