/*
 * Defines a per-tile buffer cache: callers check, save and load data by DataTile, remove entries
 * for a DataTime, and destroy the cache when finished.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.cache.Buffer
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime

/** @exclude */
interface TileCache {
    fun contains(tile: DataTile<*>): Boolean

    fun save(tile: DataTile<*>, data: Buffer): Boolean

    fun load(tile: DataTile<*>): Buffer?

    fun deleteTime(dataTime: DataTime?)

    fun destroy()
}
