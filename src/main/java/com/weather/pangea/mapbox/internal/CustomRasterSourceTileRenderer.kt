package com.weather.pangea.mapbox.internal

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomRasterSourceTileStatus
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.GLException
import com.weather.pangea.internal.graphics.RenderContext

/**
 * Unlike CustomLayerRenderingHost, prerender here takes only the zoom level and returns nothing.
 * Every hook except contextLost may throw GLException.
 */
internal interface CustomRasterSourceTileRenderer {
    /**
     * Called prior to the start of the rendering pass. During this step it is expected
     * to perform tile updates, data filters and other data affecting operations.
     * @param zoomLevel Current zoom level of the map
     */
    fun prerender(zoomLevel: Double)

    /**
     * Reports per tile, given the status the map supplies, whether renderTile can draw that tile.
     */
    @Throws(GLException::class)
    fun isTileRenderable(
        tileId: CanonicalTileID,
        status: CustomRasterSourceTileStatus
    ): Boolean

    /**
     * Render the tile.
     *
     * @param tileId the tile id to render
     * @param commandEncoder the MBX command encoder
     */
    @Throws(GLException::class)
    fun renderTile(tileId: CanonicalTileID, commandEncoder: CommandEncoder)

    @Throws(GLException::class)
    fun initialize(context: RenderContext)

    @Throws(GLException::class)
    fun deinitialize()

    fun contextLost()
}
