/*
 * Creates contour renderers for packed multi-time tile data; its only working step slices one time
 * step out of the packed bytes into a linearly filtered byte texture. Rendering, filtering,
 * styling and destroy have empty bodies.
 */
package com.weather.pangea.internal.graphics.grid

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Size
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.data.SunPackedFormat
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.NeighboringTextureDetails
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.toByteTexture
import com.weather.pangea.visual.GridContourStyle

internal class GLContourPackedRenderer(
    private val packedFormat: SunPackedFormat,
    private val isRadar: Boolean
): PackedRenderer<GridContourStyle> {
    /**
     * Passed as both filter arguments of toByteTexture.
     */
    private val tileTextureFilter = 9729 // GL_LINEAR

    override fun renderTile(
        texture: NeighboringTextureDetails,
        opacity: Float,
        commandEncoder: CommandEncoder,
    ) {
    }

    override fun tweenTile(
        tweenStartTexture: NeighboringTextureDetails,
        tweenEndTexture: NeighboringTextureDetails,
        tweenRatio: Double,
        opacity: Float,
        commandEncoder: CommandEncoder,
    ) {
    }

    override fun createTexture(
        tileSize: Size,
        data: SunPackedData,
        timeIndex: Int,
    ): Texture {
        // Each time step takes one byte per pixel, so the step for timeIndex starts at pixelCount
        // * timeIndex; a 256x256 tile at timeIndex 2 starts at byte 131072.
        val tilePixelCount: Int = tileSize.width.toInt() * tileSize.height.toInt()
        // With no time entries, the data is read from the start regardless of timeIndex.
        val byteOffset: Int = if (data.times.isEmpty()) 0 else (tilePixelCount.times(timeIndex))
        return data.data.toByteTexture(
            tileSize,
            byteOffset,
            tileTextureFilter,
            tileTextureFilter,
        )
    }

    override fun setFilter(filter: List<DoubleRange>) {
    }

    override fun destroy() {
    }

    override fun style(style: GridContourStyle) {
    }
}
