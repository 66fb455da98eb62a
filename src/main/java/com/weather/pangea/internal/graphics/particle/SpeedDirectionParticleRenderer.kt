package com.weather.pangea.internal.graphics.particle

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderPassDescriptor
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.visual.ParticleStyle

/**
 * Contract for renderers that animate a fixed number of particles from speed and direction data.
 * initialize sets the style, movement and particle count and must come before render. destroy
 * releases GPU resources, so it must run on the rendering context that created them.
 */
@InternalPangeaApi
interface SpeedDirectionParticleRenderer {

    /**
     * Initializes the particle renderer with the given style, movement logic, and particle count.
     * Prepares the rendering pipeline and any required internal state.
     */
    fun initialize(style: ParticleStyle, movement: SpeedDirectionMovement, particleCount: Int)

    /**
     * Sets the map projection used for rendering.
     * @param projection Int constant identifying the projection type.
     */
    fun setProjection(projection: Int)

    /**
     * Creates a texture from float data.
     * @param tileSize The size of the texture.
     * @param data The float values making up the texture.
     */
    fun createTexture(tileSize: Size, data: FloatArray): Texture


    /**
     * Renders a list of particle tiles using the given MapScene state.
     * @param tiles The tiles containing particle positions and textures.
     * @param scene The view and projection state of the current map scene.
     * @param opacity The overall opacity of the particle layer.
     * @param elapsedTimeMs The elapsed time in milliseconds.
     * @param commandBuffer Command encoding state.
     * @param renderPassDescriptor Descriptor specifying render targets and settings.
     */
    fun render(
        tiles: List<ParticleTile>,
        scene: MapScene,
        opacity: Float,
        elapsedTimeMs: Long,
        commandBuffer: CommandBuffer,
        renderPassDescriptor: RenderPassDescriptor
    )

    /**
     * Cleans up and releases all resources used by the particle renderer.
     * Should be called to avoid memory leaks or dangling GPU resources.
     */
    fun destroy()
}
