/*
 * Supplies the tileset-specific steps that TiledSourceSupport relies on: matching a request time
 * to a data time, listing the tiles that cover given bounds and a zoom level, and suspending while
 * the loading cache downloads one tile.
 */
package com.weather.pangea.source

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlin.ranges.IntRange
import kotlin.time.Instant

/**
 * @suppress
 */
@InternalPangeaApi
interface TiledSourceSupportStrategy<DataT> {
   fun calculateTiles(
      bounds: GeoBounds,
      zoomLevel: Int,
      dataTime: DataTime?,
      tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<DataT>) -> List<DataTile<DataT>>)?
   ): List<DataTile<DataT>>

   fun findDataTime(requestTime: Instant): DataTime?

   suspend fun downloadTile(tile: DataTile<DataT>): DataTile<DataT>
}
