/*
 * Adapts this module's LayerIO to the renderer's LayerIO interface. It converts cache tiles
 * through TmsTile into core Tile values and wraps the returned coroutine Job as a cancellable
 * Task.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.cache.Buffer
import com.weather.pangea.cache.TmsTile
import com.weather.pangea.core.Tile
import com.weather.pangea.renderer.LayerIO.Task
import kotlinx.coroutines.Job
import com.weather.pangea.cache.Tile as CacheTile
import com.weather.pangea.renderer.LayerIO as RendererLayerIO

/**
 * Builds a core Tile from x, y and the numeric value of lod.
 */
private fun CacheTile.toPangea() = Tile(x, y, lod.value)

internal fun LayerIO.toRenderer(): RendererLayerIO {
    val layerIO = this
    return object : RendererLayerIO {
        /**
         * Only the tile width is read. toInt truncates it, so 256.0 becomes 256.
         */
        override fun tile_size(): Int {
            return layerIO.tileSize.width.toInt()
        }

        override fun tile_count(): Int {
            return 0
        }

        override fun tile_cover(index: Int): TmsTile {
            throw UnsupportedOperationException("Not implemented")
        }

        override fun cached(tile: CacheTile, time: Long): Buffer? {
            return layerIO.cached(tile.toTmsTile().toPangea(), time)
        }

        /**
         * Cancelling the returned Task cancels the Job that the load returned.
         */
        override fun load(tile: CacheTile, time: Long): Task {
            return layerIO.load(tile.toTmsTile().toPangea(), time).toTask()
        }
    }
}

/**
 * cancel delegates to Job.cancel, which requests cancellation of that coroutine.
 */
private fun Job.toTask(): Task = object : Task {
    override fun cancel() = this@toTask.cancel()
}
