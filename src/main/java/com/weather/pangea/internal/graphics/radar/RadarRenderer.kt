/*
 * Declares what a radar renderer offers: styling with a palette, drawing one sweep representation
 * with opacity, elevation scale and units into a command buffer for a render pass, switching
 * projection, an optional prerender hook and teardown.
 */
package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderPassDescriptor
import com.weather.pangea.visual.Palette

/**
 * Renders the radar data on the map.
 */
@InternalPangeaApi
interface RadarRenderer {
    fun style(palette: Palette)

    fun render(
            sweepRepresentation: RadarSweepRepresentation,
            opacity: Float,
            elevationScale: Double,
            units: RadarUnit?,
            scene: MapScene,
            commandBuffer: CommandBuffer,
            renderPassDescriptor: RenderPassDescriptor
    )

    fun destroy()

    /**
     * Has an empty default body, so implementers override it only if they need the hook.
     */
    fun prerender() {}

    fun setProjection(projection: Int)
}
