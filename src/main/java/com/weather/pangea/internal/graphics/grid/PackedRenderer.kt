/*
 * Declares the renderer contract for SunPackedData tiles, parallel to GridRenderer. createTexture
 * takes the packed data plus a timeIndex instead of a plain float array. Drawing, whether
 * single-frame or tweened, exists only in the NeighboringTextureDetails form. prerender again
 * defaults to doing nothing.
 */
package com.weather.pangea.internal.graphics.grid

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.GLException
import com.weather.pangea.internal.graphics.NeighboringTextureDetails
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.visual.GridStyle

@InternalPangeaApi
interface PackedRenderer<StyleT : GridStyle> {
    @Throws(GLException::class)
    fun style(style: StyleT)
    fun setFilter(filter: List<DoubleRange>)
    fun prerender() {}
    /**
     * Unlike GridRenderer, the source data is packed and the frame to build is chosen by
     * timeIndex.
     */
    fun createTexture(tileSize: Size, data: SunPackedData, timeIndex: Int): Texture

    /**
     * Renders a tile together with its neighboring textures.
     */
    @Throws(GLException::class)
    fun renderTile(
        texture: NeighboringTextureDetails,
        opacity: Float,
        commandEncoder: CommandEncoder
    )

    /**
     * Tweens a tile between two frames together with their neighboring textures.
     */
    @Throws(GLException::class)
    fun tweenTile(
        tweenStartTexture: NeighboringTextureDetails,
        tweenEndTexture: NeighboringTextureDetails,
        tweenRatio: Double,
        opacity: Float,
        commandEncoder: CommandEncoder
    )

    @Throws(GLException::class)
    fun destroy()
}
