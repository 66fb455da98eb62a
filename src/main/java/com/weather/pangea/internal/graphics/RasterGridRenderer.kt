/*
 * Defines the contract for a raster tile renderer: initialize it with a Palette, create tile
 * textures from raw DataBuffers, then draw each texture through a CommandEncoder at a given
 * opacity, and destroy it when done. Interpolation and value-range filters are changed through
 * their own setters.
 */
package com.weather.pangea.internal.graphics

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.visual.Interpolation
import com.weather.pangea.visual.Palette
import java.io.IOException

@InternalPangeaApi
public interface RasterGridRenderer {
    @Throws(GLException::class)
    public fun createTexture(tileSize: Size, data: DataBuffer): Texture
    @Throws(GLException::class, IOException::class)
    public fun destroy()
    @Throws(GLException::class)
    public fun initialize(palette: Palette)
    @Throws(GLException::class)
    public fun renderTile(texture: Texture, opacity: Float, commandEncoder: CommandEncoder)
    public fun setDataInterpolation(interpolation: Interpolation)
    public fun setFilter(filter: List<DoubleRange>)
}
