/*
 * Cache lookup outcome carrying the tile request and an optional placeholder tile.
 */
package com.weather.pangea.source

import com.weather.pangea.data.DataTile

internal class CacheMiss<DataT : Any>(
    internal val request: LoadingDataTileCache.TileRequest,
    internal val placeholder: DataTile<DataT>?,
) : CacheResult<DataT>()
