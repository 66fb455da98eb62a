package com.weather.pangea.internal.graphics.particle

import android.graphics.Bitmap
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderPassDescriptor
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.visual.ParticleStyle

/**
 * Returns the speed and direction renderer only as the ParticleRenderer interface, as
 * [UVParticleRenderer] does for the UV one.
 */
@InternalPangeaApi
fun SpeedDirectionParticleRenderer(): ParticleRenderer<SpeedDirectionMovement, SpeedDirectionParticleTile> =
    GlSpeedDirectionParticleRenderer()

/**
 * A plain stand-in like the UV renderer beside it: every method returns without drawing, and
 * createTexture always hands back Texture.NULL.
 */
private class GlSpeedDirectionParticleRenderer : ParticleRenderer<SpeedDirectionMovement, SpeedDirectionParticleTile> {
    override fun destroy() {
    }

    override fun setProjection(projection: Int) {
    }

    override fun createTexture(tileSize: Size, data: FloatArray): Texture = Texture.NULL

    override fun render(
        tiles: List<SpeedDirectionParticleTile>,
        scene: MapScene,
        opacity: Float,
        elapsedTimeMs: Long,
        commandBuffer: CommandBuffer,
        renderPassDescriptor: RenderPassDescriptor
    ) {
    }

    override fun style(style: ParticleStyle, movement: SpeedDirectionMovement, particleCount: Int, spriteImages: List<Bitmap?>) {
    }
}
