/*
 * Cache lookup outcome carrying a tile that was found.
 */
package com.weather.pangea.source

import com.weather.pangea.data.DataTile

internal class CacheHit<DataT : Any>(
    internal val tile: DataTile<DataT>,
) : CacheResult<DataT>()
