package com.weather.pangea.mapbox.internal

import com.mapbox.maps.CanonicalTileID
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.GLException
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.RenderPassDescriptor
import java.io.IOException

internal interface CustomLayerRenderingHost: CustomLayerContext {
    /**
     * Returned by prerender. It tells the caller whether this frame draws into per-tile offscreen
     * targets and whether tiles already drawn must be redrawn.
     */
    class RenderConfiguration(
        // If the layer should be rendered to each tile offscreen.
        internal val renderToTiles: Boolean,
        // If the layer should be re-rendered to tiles after each update.
        internal val shouldRerenderTiles: Boolean,
    )

    /**
     * Renders the layer for the given scene.
     */
    @Throws(GLException::class, IOException::class)
    fun render(
        scene: MapScene,
        commandBuffer: CommandBuffer,
        renderPassDescriptor: RenderPassDescriptor
    )

    /**
     * Called prior to the start of the rendering pass. During this step it is expected
     * to perform tile updates, data filters and other data affecting operations.
     * @return The render configuration.
     */
    fun prerender(
        scene: MapScene,
        tilesToRender: List<CanonicalTileID>
    ): RenderConfiguration {
        /**
         * By default there is no per-tile pass and everything is drawn in render(). A host that
         * renders to tiles overrides this and renderToTile together.
         */
        return RenderConfiguration(
            renderToTiles = false,
            shouldRerenderTiles = false
        )
    }

    /**
     * Render the tile.
     *
     * @param tileId the tile id to render
     * @param commandEncoder the MBX command encoder
     */
    fun renderToTile(tileId: CanonicalTileID, commandEncoder: CommandEncoder) {}

    /**
     * Unlike render and initialize, contextLost declares no exceptions.
     */
    @Throws(GLException::class, IOException::class)
    fun initialize(context: RenderContext)

    @Throws(GLException::class, IOException::class)
    fun deinitialize()

    fun contextLost()
}
