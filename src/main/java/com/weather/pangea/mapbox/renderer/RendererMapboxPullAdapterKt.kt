@file:JvmName("RendererMapboxPullAdapterKt")

package com.weather.pangea.mapbox.renderer

import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.source.Tileset

/**
 * Epoch milliseconds of the tileset time; 0 when it is not an instant.
 */
val Tileset.dataTime: Long
    get() = time.dataTime

/**
 * Same conversion for a tile's time.
 */
val DataTile<*>.dataTime: Long
    get() = time.dataTime

// Epoch milliseconds of an instant time, 0 for any other or missing time
val DataTime?.dataTime: Long
    get() = ((this as? DataTimeInstant)?.instant?.toEpochMilliseconds() ?: 0L)
