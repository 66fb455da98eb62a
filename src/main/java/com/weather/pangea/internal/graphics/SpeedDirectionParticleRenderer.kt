/*
 * Contract for particle renderers driven by speed and direction tiles: initialize with style and
 * movement settings, build textures from tile buffers, then render tiles through a CommandEncoder.
 */
package com.weather.pangea.internal.graphics

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.visual.Interpolation
import com.weather.pangea.visual.ParticleStyle

@InternalPangeaApi
public interface SpeedDirectionParticleRenderer {
    @Throws(GLException::class)
    public fun createTexture(tileSize: Size, data: DataBuffer): Texture
    public fun destroy()
    public fun initialize(style: ParticleStyle, movement: SpeedDirectionMovement)
    /**
     * styleData is nullable, so a tile can be drawn from speed and direction data alone.
     */
    public fun renderTile(
        speedData: TileRenderData,
        directionData: TileRenderData,
        styleData: TileRenderData?,
        opacity: Float,
        commandEncoder: CommandEncoder,
    )
    public fun setDataInterpolation(interpolation: Interpolation)
}
