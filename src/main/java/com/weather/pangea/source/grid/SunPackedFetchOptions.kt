package com.weather.pangea.source.grid

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlinx.datetime.Instant

/**
 * Optional settings for fetching sun packed data.
 *
 * @property blend Whether frames are blended.
 * @property preload Whether the fetch is a preload.
 * @property token An opaque value attached to the fetch. Null when not needed.
 */
@ExperimentalPangeaApi
data class SunPackedFetchOptions @JvmOverloads constructor(
    val blend: Boolean = true,
    val preload: Boolean = false,
    val token: Any? = null,
    val time: Instant? = null,
    val tileProvider: (
        (
            GeoBounds,
            Int,
            IntRange,
            Size,
            TileScheme,
            (Int, Int, Int, Size) -> DataTile<SunPackedData>
        ) -> List<DataTile<SunPackedData>>
    )? = null,
)
