/*
 * Supplies the source-specific steps that PackedTiledSourceSupport relies on. These are
 * downloading one tile for an optional frame, resolving requested data and frame times, and
 * listing the tiles that cover bounds at a zoom level. A null download marks the tile FAILED, and
 * a null frame makes the requested fetch empty or failed.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlin.time.Instant

interface PackedTiledSourceSupportStrategy {

    suspend fun downloadTile(
        tile: DataTile<SunPackedData>,
        frame: Instant?
    ): DataTile<SunPackedData>?

    fun findDataTime(requestTime: Instant): DataTime?

    fun findFrameTime(frameRequest: Instant): Instant?

    fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        dataTime: DataTime?,
        tileProvider: ((GeoBounds, zoomLevel: Int, zRange: IntRange, size: Size, TileScheme, contentFactory: (Int, Int, Int, Size) -> DataTile<SunPackedData>) -> List<DataTile<SunPackedData>>)?
    ): List<DataTile<SunPackedData>>

}
