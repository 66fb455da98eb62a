package com.weather.pangea.source.raster

import android.graphics.Bitmap
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlin.ranges.IntRange
import kotlin.time.Instant

/**
 * @property blend In the event, there are tiles from multiple sources, whether pixel values should be blended or just
 * overwritten. For use in the map.
 * @property preload If this fetch is for preloading data, rather than immediate usage.
 * @property token An identifier for this fetch. When there are multiple fetches running concurrently they can be
 * individually cancelled via their token, rather than the entire source's fetch job.
 * @property time For time enabled sources, which time to download. If unspecified then current time is used.
 * If the source does not support large spans of time, or caching over time, then [time] should be unspecified.
 */
data class RasterFetchOptions @JvmOverloads constructor(
    val blend: Boolean = true,
    val preload: Boolean = false,
    val token: Any? = null,
    val time: Instant? = null,
    /**
     * Used to allow users to replace the standard tile selection with a custom replacement.
     */
    val tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme?, (x: Int, y: Int, zoom: Int, size: Size) -> DataTile<Bitmap>) -> List<DataTile<Bitmap>>)? = null
)
