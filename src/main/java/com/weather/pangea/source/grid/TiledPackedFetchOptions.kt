package com.weather.pangea.source.grid

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlin.ranges.IntRange
import kotlin.time.Instant

/**
 * Options used to control the behavior of how a [TiledPackedSource] will fetch data.
 */
@ExperimentalPangeaApi
public data class TiledPackedFetchOptions @JvmOverloads constructor(
    /**
     * Whether or not to perform blending in the case of overscroll in the source data.
     * The default is true.
     */
    public val blend: Boolean = true,

    /**
     * Optional boolean value indicating that a close-by area will be fetched soon and thus should reuse the cache.
     * The default is false.
     */
    public val preload: Boolean = false,

    /**
     * An arbitrary object that is useful when multiple calls to fetch are taking place.
     */
    public val token: Any? = null,

    /**
     * The forecast time to fetch. When `null`, the current time will be used.
     */
    public val time: Instant? = null,

    /**
     * The point in time a user is currently viewing.
     */
    public val frameTime: Instant? = null,

    /**
     * An override function for generating a tiled grid based on geographic bounds.
     * When provided, this overrides the `TiledPackedSource`'s default tile generation.
     */
    public val tileProvider: ((
        bounds: GeoBounds,
        zoomLevel: Int,
        time: IntRange,
        tileSize: Size,
        tileScheme: TileScheme,
        getTile: (x: Int, y: Int, zoomLevel: Int, time: Size) -> DataTile<SunPackedData>
    ) -> List<DataTile<SunPackedData>>)? = null
)
