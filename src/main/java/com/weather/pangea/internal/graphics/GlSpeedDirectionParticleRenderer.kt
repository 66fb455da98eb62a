/*
 * GL-backed implementation of SpeedDirectionParticleRenderer, plus a factory that returns it
 * behind the interface. Its one piece of state is the texture filter chosen by
 * setDataInterpolation, which createTexture reads at call time. The interpolation must therefore
 * be set before a tile's texture is created for that texture to use it.
 */
package com.weather.pangea.internal.graphics

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.visual.Interpolation
import com.weather.pangea.visual.ParticleStyle

internal class GlSpeedDirectionParticleRenderer: SpeedDirectionParticleRenderer {
    /**
     * Starts as linear filtering and is passed as both filter arguments when a texture is built.
     */
    private var tileTextureFilter : Int = GL.FilterMode.LINEAR

    @Throws(GLException::class)
    override fun createTexture(tileSize: Size, data: DataBuffer): Texture =
        data.toFloatingPointTexture(tileSize, tileTextureFilter, tileTextureFilter)

    override fun destroy() {
        TODO("Not yet implemented")
    }

    override fun initialize(style: ParticleStyle, movement: SpeedDirectionMovement) {
        TODO("Not yet implemented")
    }

    override fun renderTile(
        speedData: TileRenderData,
        directionData: TileRenderData,
        styleData: TileRenderData?,
        opacity: Float,
        commandEncoder: CommandEncoder
    ) {
        TODO("Not yet implemented")
    }

    override fun setDataInterpolation(interpolation: Interpolation) {
        // Used as an expression without an else branch, so every Interpolation case must map to a
        // filter mode.
        tileTextureFilter = when (interpolation) {
            Interpolation.LINEAR -> GL.FilterMode.LINEAR
            Interpolation.NEAREST_NEIGHBOR -> GL.FilterMode.NEAREST
        }
    }
}

@InternalPangeaApi
public fun SpeedDirectionParticleRenderer(): SpeedDirectionParticleRenderer =
    GlSpeedDirectionParticleRenderer()
