/*
 * Declares an abstract, experimental source of packed tile data that also implements Tiled.
 * Subclasses supply the maximum bounds, tile scheme and tile size. They also implement two fetch
 * overloads: one takes bounds plus a zoom level, the other takes an existing list of tiles. Both
 * return a nullable FetchProgress over DataTile<SunPackedData> lists and report through a
 * callback, which only the bounds overload may omit.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Tiled

/**
 * The id is passed unchanged to the PackedSource constructor.
 */
@ExperimentalPangeaApi
abstract class TiledPackedSource(id: String) : PackedSource(id), Tiled {

    /**
     * Each subclass supplies these three values itself.
     */
    abstract val maximumBounds: GeoBounds
    /**
     * Has no default, so every concrete subclass must override it.
     */
    abstract val tileScheme: TileScheme
    /**
     * Abstract like the other two, with no value supplied here.
     */
    abstract val tileSize: Size

    /**
     * Fetches packed data
     */
    abstract fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        options: TiledPackedFetchOptions = TiledPackedFetchOptions(),
        callback: (FetchProgress<List<DataTile<SunPackedData>>>) -> Unit = {}
    ): FetchProgress<List<DataTile<SunPackedData>>>?

    /**
     * Fetches packed data from a list of tiles
     */
    abstract fun fetch(
        tiles: List<DataTile<SunPackedData>>,
        options: TiledPackedFetchOptions = TiledPackedFetchOptions(),
        callback: (FetchProgress<List<DataTile<SunPackedData>>>) -> Unit
    ): FetchProgress<List<DataTile<SunPackedData>>>?
}
