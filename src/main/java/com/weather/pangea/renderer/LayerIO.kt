package com.weather.pangea.renderer

import com.weather.pangea.cache.Buffer
import com.weather.pangea.cache.Tile
import com.weather.pangea.cache.TmsTile

/**
 * Interface of I/O handler.
 * Implement on the Kotlin side and hand to the renderer as the data source.
 */
interface LayerIO {
    fun tile_size(): Int
    fun tile_count(): Int
    fun tile_cover(index: Int): TmsTile
    /**
     * Returns a handle rather than data, so a pending load can be cancelled through Task.
     */
    fun load(tile: Tile, time: Long): Task
    fun cached(tile: Tile, time: Long): Buffer?

    interface Task {
        fun cancel()
    }
}
