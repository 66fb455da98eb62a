/*
 * Tile data access for a given time: cached yields a Buffer or null, while load returns a
 * coroutine Job.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import kotlinx.coroutines.Job

interface LayerIO {

    val tileSize: Size
    fun cached(tile: Tile, timeMs: Long): Buffer?
    fun load(tile: Tile, timeMs: Long): Job
}
