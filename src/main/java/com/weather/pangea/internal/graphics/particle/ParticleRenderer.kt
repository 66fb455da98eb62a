/*
 * Defines what a particle renderer exposes. It can be given a projection and a style (movement,
 * particle count and sprite bitmaps), asked to draw a list of tiles into a command buffer and
 * render pass with an opacity and elapsed time, turn float tile data into a texture, and be
 * destroyed.
 */
package com.weather.pangea.internal.graphics.particle

import android.graphics.Bitmap

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderPassDescriptor
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.visual.ParticleStyle

@InternalPangeaApi
interface ParticleRenderer<MovementT, TileT : ParticleTile> {
    fun setProjection(projection: Int)

    fun style(
        style: ParticleStyle,
        movement: MovementT,
        particleCount: Int,
        spriteImages: List<Bitmap?>
    )

    fun render(
        tiles: List<TileT>,
        scene: MapScene,
        opacity: Float,
        elapsedTimeMs: Long,
        commandBuffer: CommandBuffer,
        renderPassDescriptor: RenderPassDescriptor
    )

    fun destroy()

    /**
     * Builds a texture of tileSize from the given floats; how the floats map to texels is left to
     * each implementation.
     */
    fun createTexture(
        tileSize: Size,
        data: FloatArray
    ): Texture
}
