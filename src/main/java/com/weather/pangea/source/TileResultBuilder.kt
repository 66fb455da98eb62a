/*
 * Collects data tiles, fetched results paired with their requested tiles, and possibly null
 * placeholders; build returns the accumulated list.
 */
package com.weather.pangea.source

import com.weather.pangea.data.DataTile

internal interface TileResultBuilder<DataT : Any> {
    fun add(tile: DataTile<DataT>)
    fun addFetched(requestedTile: DataTile<DataT>, resultTile: DataTile<DataT>)
    fun addPlaceholder(tile: DataTile<DataT>, placeholder: DataTile<DataT>?)
    fun build(): List<DataTile<DataT>>
}
