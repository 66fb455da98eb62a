/*
 * Offers the UV particle renderer through a public factory that returns a private implementation.
 * In that implementation, destroy, setProjection, render and style do nothing. Texture creation
 * returns the shared Texture.NULL whatever tile size and data are passed.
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

/**
 * Callers get the renderer through the ParticleRenderer interface only, so the concrete class
 * stays private to this file.
 */
@InternalPangeaApi
fun UVParticleRenderer(): ParticleRenderer<GraphicsUVMovement, UVParticleTile> = GlUVParticleRenderer()

private class GlUVParticleRenderer : ParticleRenderer<GraphicsUVMovement, UVParticleTile> {
    override fun destroy() {

    }

    override fun setProjection(projection: Int) {

    }

    override fun createTexture(tileSize: Size, data: FloatArray): Texture {
        // The tile size and float data are ignored, so every call yields the same Texture.NULL
        // value.
        return Texture.NULL
    }

    override fun render(
        tiles: List<UVParticleTile>,
        scene: MapScene,
        opacity: Float,
        elapsedTimeMs: Long,
        commandBuffer: CommandBuffer,
        renderPassDescriptor: RenderPassDescriptor
    ) {
    }

    override fun style(style: ParticleStyle, movement: GraphicsUVMovement, particleCount: Int, spriteImages: List<Bitmap?>) {
    }
}
