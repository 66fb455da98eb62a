package com.weather.pangea.source.grid

import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlin.ranges.IntRange
import kotlin.time.Instant

/**
 * Options used to control the behavior of how a TiledGridSource will fetch data.
 */
public data class TiledGridFetchOptions @JvmOverloads constructor(
    /**
     * Whether or not to perform blending in the case of overscroll in the source data.
     * The default is true.
     */
    val blend: Boolean = true,

    /**
     * Optional boolean value indicating that a close-by area will be fetched soon and thus should reuse the cache.
     * The default is false.
     */
    val preload: Boolean = false,

    /**
     * An arbitrary object that is useful when multiple calls to fetch are taking place.
     */
    val token: Any? = null,

    /**
     * The forecast time to fetch. When `null`, the current time will be used.
     */
    val time: Instant? = null,

    /**
     * An override function for generating a tiled grid based on geographic bounds.
     * When provided, this overrides the `TiledGridSource`'s default tile generation.
     */
    val tileProvider: ((
        bounds: GeoBounds,
        zoomLevel: Int,
        time: IntRange,
        tileSize: Size,
        tileScheme: TileScheme,
        getTile: (x: Int, y: Int, zoomLevel: Int, time: Size) -> DataTile<FloatArray>
    ) -> List<DataTile<FloatArray>>)? = null
)
