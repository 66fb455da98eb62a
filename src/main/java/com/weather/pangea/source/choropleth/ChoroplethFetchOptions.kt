package com.weather.pangea.source.choropleth

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.data.AdministrativeFeatures
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlin.time.Instant

/**
 * Options that affect the data fetched for ChoroplethSources from the [ChoroplethSource.fetch] method.
 */
@ExperimentalPangeaApi
data class ChoroplethFetchOptions @JvmOverloads constructor(
    /**
     * Whether data from other tiles may be blended with this tile.
     */
    val blend: Boolean = true,

    /**
     * Whether to preload all data for this tile
     */
    val preload: Boolean = false,

    /**
     *  An opaque token that can be used to define whether a request needs fetched based on the current state of the
     *  data source.
     */
    val token: Any? = null,

    /**
     * Instant of time at which the data layers are valid
     */
    val time: Instant? = null,

    /**
     * A method which can be called by the source to build data tiles for a request.
     *
     * It receives the bounds, a zoom level, a range of zoom levels, the tile size and the [TileScheme], together
     * with a function that returns a [DataTile] of [AdministrativeFeatures] for a tile given its coordinates and size.
     *
     * @return a list of [DataTile]s holding float arrays
     **/
    val tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<AdministrativeFeatures>) -> List<DataTile<FloatArray>>)? = null
)
