package com.weather.pangea.layer

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Size
import com.weather.pangea.core.intersects
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Tileset
import kotlin.comparisons.reverseOrder
import kotlin.time.Instant

/**
 * Implements pushing data [tiles][DataTile] for a layer. Tiles are resolved for a single time or,
 * when an end time is given, for every instant time of the sequence between the two times.
 *
 * @param DataT the type of the data held by the tiles.
 */
internal abstract class TweeningPushLayerDelegate<DataT : Any> : LayerPushLayerDelegate<List<DataTile<DataT>>> {

    /**
     * Creates the tiles covering the given bounds, using the given factory for each tile.
     */
    internal abstract val tileProvider: (
        geoBounds: GeoBounds,
        zoomLevel: Int,
        zoomRange: IntRange?,
        tileSize: Size,
        tileScheme: TileScheme,
        dataTileProvider: (x: Int, y: Int, z: Int, tileSize: Size) -> DataTile<DataT>,
    ) -> List<DataTile<DataT>>

    /**
     * Finds the tileset for the given time, if any.
     */
    internal abstract fun findTileset(time: Instant): Tileset?

    private fun provideTiles(
        viewport: MapViewport,
        startTime: Instant,
        endTime: Instant?,): List<DataTile<DataT>> {
        val zoomLevel = viewport.zoomLevel.toInt()
        if (endTime == null) {
            // With no tileset for the time, nothing is fetched.
            val tileset = findTileset(startTime) ?: return listOf()
            // Without an end time, each tile carries the tileset's own time.
            return tileProvider(
                    viewport.bounds,
                    zoomLevel,
                    tileset.zoomRange,
                    tileset.tileSize,
                    TileScheme.WMTS,
                    { x, y, z, size -> DataTile<DataT>(x, y, z, size, tileset.time) }
            )
        } else {
            // Without a sequence there are no tweening times, and an empty list is fetched.
            val timesForTweening = timeSequence?.let { timesForTweening(it, startTime, endTime) }
                ?: listOf()
            // Assuming that a sequence is provided for the tweening times and assuming the tileset
            // and tweening will have identical zoomRanges and sizes
            val firstTime = timesForTweening.firstOrNull() ?: return listOf()
            val tileset = findTileset(firstTime.instant) ?: return listOf()
            // Tile coverage comes only from the first tweening time's tileset. These tiles carry
            // no time and only provide positions.
            val tiles = tileProvider(
                    viewport.bounds,
                    zoomLevel,
                    tileset.zoomRange,
                    tileset.tileSize,
                    TileScheme.WMTS,
                    { x, y, z, size -> DataTile<DataT>(x, y, z, size) }
            )
            val result = mutableListOf<DataTile<DataT>>()
            // Each position is repeated once per tweening time, grouped by tile: 4 positions and 3
            // times give 12 tiles.
            for (tile in tiles) {
                result.addAll(
                        timesForTweening.map {
                            DataTile<DataT>(tile.x, tile.y, tile.z, tile.size, it)
                        }
                )
            }
            return result
        }
    }

    private fun timesForTweening(
        timeSequence: TimeSequence,
        startTime: Instant,
        endTime: Instant
    ): List<DataTimeInstant> {
        // Assuming an ordered set of times, latest first
        val instantTimeList = timeSequence.times.mapNotNull { it as? DataTimeInstant }
        if (instantTimeList.isEmpty()) {
            return listOf()
        }
        // A start later than the latest instant can use only that latest time, and only while it
        // is valid at the start time.
        if (startTime > instantTimeList.first().instant) {
            // Start time is past the latest instant time: only the latest time, if it is still valid
            return if (instantTimeList.first().validate(startTime)) {
                listOf(instantTimeList.first())
            } else {
                listOf()
            }
        }
        // Likewise, an end earlier than the earliest instant can use only the earliest time, if
        // valid at the end time.
        if (endTime < instantTimeList.last().instant) {
            return if (instantTimeList.last().validate(endTime)) {
                listOf(instantTimeList.last())
            } else {
                listOf()
            }
        }
        val start = DataTimeInstant(startTime, Validity.INFINITE)
        val end = DataTimeInstant(endTime, Validity.INFINITE)
        // The list is latest first, so the search uses reverse order. On a miss, the index before
        // the insertion point gives the nearest time after the end. With times [40, 30, 20, 10]
        // and end 25, this is index 1 (30).
        var endIndex = instantTimeList.binarySearch(end, reverseOrder())
        if (endIndex < 0) {
            endIndex = (-++endIndex - 1).coerceAtLeast(0)  // endInclusive index
        }
        var startIndex = instantTimeList.binarySearch(start, reverseOrder())
        if (startIndex < 0) {
            // On a miss, the insertion point gives the nearest time before the start. With start
            // 15, this is index 3 (10), so the sublist is [30, 20, 10].
            startIndex = (-++startIndex).coerceAtMost(instantTimeList.lastIndex)
        }
        val subList = instantTimeList.subList(endIndex, startIndex + 1)
        if (subList.isEmpty()) {
            return listOf()
        }
        // The sublist is latest first, so its last element is the range's lower bound.
        val timeRange = ComparableRange(subList.last(), subList.first())
        return if (timeRange.intersects(ComparableRange(start, end))) {
            subList
        } else {
            listOf()
        }
    }

    final override fun fetch(
        viewport: MapViewport,
        time: Instant,
        endTime: Instant?,
        token: Any?,
        callback: (FetchProgress<List<DataTile<DataT>>>) -> Unit,
    ): FetchProgress<List<DataTile<DataT>>>? {
        // Fetch and preload resolve tiles the same way and differ only in the preload flag.
        return fetch(provideTiles(viewport, time, endTime), token, false, callback)
    }

    final override fun preload(
        viewport: MapViewport,
        time: Instant,
        endTime: Instant?,
        token: Any?,
        callback: ((FetchProgress<List<DataTile<DataT>>>) -> Unit)?,
    ): FetchProgress<List<DataTile<DataT>>>? {
        return fetch(provideTiles(viewport, time, endTime), token, true, callback)
    }

    internal abstract fun fetch(
        tiles: List<DataTile<DataT>>,
        token: Any?,
        preload: Boolean,
        callback: ((FetchProgress<List<DataTile<DataT>>>) -> Unit)?
    ): FetchProgress<List<DataTile<DataT>>>?
}
