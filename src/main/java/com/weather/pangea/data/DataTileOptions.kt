/*
 * Serves as a mutable builder whose defaults mirror DataTile's constructor. Each with method sets
 * one field on this same instance and returns it for chaining. DataTile's options constructor
 * reads the fields only at construction time, so later changes do not affect tiles that were
 * already built.
 */
package com.weather.pangea.data

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.TileScheme

class DataTileOptions<out DataT> {
    public var size: Size = Tile.SIZE_256
    public var time: DataTime? = null
    /**
     * Setting data here makes the built tile LOADED even if state stays UNLOADED, because DataTile
     * derives its state from the data.
     */
    public var data: @UnsafeVariance DataT? = null
    public var state: TileState = TileState.UNLOADED
    public var scheme: TileScheme = TileScheme.WMTS

    fun withSize(size: Size): DataTileOptions<DataT> {
        this.size = size
        return this
    }

    fun withTime(time: DataTime?): DataTileOptions<DataT> {
        this.time = time
        return this
    }

    fun withData(data: @UnsafeVariance DataT?): DataTileOptions<DataT> {
        this.data = data
        return this
    }

    fun withState(state: TileState): DataTileOptions<DataT> {
        this.state = state
        return this
    }

    fun withScheme(scheme: TileScheme): DataTileOptions<DataT> {
        this.scheme = scheme
        return this
    }
}
