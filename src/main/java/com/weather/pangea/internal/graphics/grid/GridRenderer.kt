/*
 * Declares the contract for a renderer that draws gridded tiles with a GridStyle subtype. It
 * covers applying a style and a list of value ranges as a filter, building a Texture from a tile
 * size plus float data, and drawing tiles into a CommandEncoder. Tiles are drawn either at one
 * frame or tweened between two frames. Each draw comes in a plain-texture form and a
 * NeighboringTextureDetails form.
 */
package com.weather.pangea.internal.graphics.grid

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.GLException
import com.weather.pangea.internal.graphics.NeighboringTextureDetails
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.TextureDetails
import com.weather.pangea.visual.GridStyle

@InternalPangeaApi
interface GridRenderer<StyleT : GridStyle> {
    @Throws(GLException::class)
    fun style(style: StyleT)
    fun setFilter(filter: List<DoubleRange>)
    /**
     * Has an empty default body, so implementers that need no per-frame setup can leave it out.
     */
    fun prerender() {}
    fun createTexture(tileSize: Size, data: FloatArray): Texture
    @Throws(GLException::class)
    fun renderTile(
        texture: Texture,
        opacity: Float,
        commandEncoder: CommandEncoder
    )
    /**
     * Blends tweenStartTexture toward tweenEndTexture by tweenRatio; the interface itself places
     * no bounds on the ratio.
     */
    @Throws(GLException::class)
    fun tweenTile(
        tweenStartTexture: TextureDetails,
        tweenEndTexture: TextureDetails,
        tweenRatio: Double,
        opacity: Float,
        commandEncoder: CommandEncoder
    )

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

    /**
     * Also declared to throw GLException, so teardown can fail just as style and drawing can.
     */
    @Throws(GLException::class)
    fun destroy()
}
