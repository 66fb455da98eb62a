package com.weather.pangea.source.grid

import com.weather.pangea.data.DataTile
import com.weather.pangea.data.TileState
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.NeighboringTiles
import com.weather.pangea.source.interpolation.BicubicAreaInterpolator
import com.weather.pangea.source.interpolation.BicubicInterpolator
import com.weather.pangea.source.interpolation.DataAreaInterpolator
import com.weather.pangea.source.interpolation.NearestNeighborAreaInterpolator
import com.weather.pangea.source.interpolation.NeighboringTileData
import com.weather.pangea.source.interpolation.extractDataFrom
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Defines how to obtain an overscan into a map tile that is too large to be fetched directly.
 * As an example, imagine a tile at zoom level 7.
 * Its overscan is retrieved from a tile at the zoom level 5 (the child's parent)
 * of which 1/4 is necessary to extract.
 *
 * In practice the child's parent is always on a lower zoom level.
 *
 * For zoom levels calculation, we define [maximumParentZoom] as the highest acceptable zoom level,
 * which must not exceed the underlying tile source maximum zoom.
 *
 * Subsequently [GridOverscanner] locates the parent tile,
 * along its neighboring tiles, to provide enough data for the interpolation to be performed.
 *
 * Alongside the [interpolation], it defines the actual strategy to extract the child data from the parent tiles.
 */
open class GridOverscanner(
    private val tile: DataTile<FloatArray>,
    private val maximumParentZoom: Int,
    private val source: TiledGridSource,
    private val interpolation: SunGridInterpolation,
    private val backgroundContext: CoroutineContext,
    private val bicubicInterpolatorFactory: () -> BicubicInterpolator
) {
    // Finds the area of the parent grid covered by the child tile and the tiles needed to interpolate it.
    private fun DataAreaInterpolator.determineRequiredTiles(childTile: DataTile<FloatArray>): NeighboringTiles<FloatArray> {
        // Example: child z=7, x=130 and base z=5, x=32 give zoomDiff 2 and baseX 128; with height
        // 256 and step 4, areaSize is 64 and startX is (130-128)*64 = 128.
        val zoomDiff: Int = childTile.z - this.baseTile.z
        val baseX: Int = this.baseTile.x shl zoomDiff
        val baseY: Int = this.baseTile.y shl zoomDiff

        val areaSize: Int = childTile.size.height.toInt() / this.step
        val startX: Int = (childTile.x - baseX) * areaSize
        val startY: Int = (childTile.y - baseY) * areaSize
        // End bounds are exclusive, matching the interpolation loops.
        return this.calculateRequiredTiles(startX, startY, areaSize + startX, areaSize + startY)
    }

    /**
     * Downloads the parents required for interpolation.
     *
     * Any subclass may override this method to modify the process
     * as needed to recover the required list of parent tiles.
     */
    open suspend fun downloadParents(
        source: TiledGridSource,
        tiles: NeighboringTiles<FloatArray>
    ): List<DataTile<FloatArray>> {
        val result = suspendCancellableCoroutine<FetchProgress<List<DataTile<FloatArray>>>> { continuation ->
            val fetchProgress = source.fetch(
                tiles.tiles,
                TiledGridFetchOptions(false)
            ) {
                // Pending progress updates are ignored; the coroutine resumes only once the fetch
                // settles.
                if (!it.isPending) {
                    continuation.resume(it)
                }
            }!!
            // Covers a fetch that has already settled when fetch returns.
            if (!fetchProgress.isPending) continuation.resume(fetchProgress)
            // Cancelling the caller disposes the in-flight fetch.
            continuation.invokeOnCancellation {
                fetchProgress.dispose()
            }
        }
        return result.result
    }

    // Interpolates the child tile's data from the parent data on the background context.
    private suspend fun interpolateTile(
        interpolator: DataAreaInterpolator,
        childTile: DataTile<FloatArray>,
        rawData: NeighboringTileData,
    ): FloatArray {
        // With no center data, the result is an empty array and nothing is interpolated.
        if (rawData.center.isEmpty()) return FloatArray(0)
        return withContext(backgroundContext) {
            // Same area arithmetic as determineRequiredTiles; both must agree or the fetched tiles
            // will not cover the loop range.
            val zoomDiff: Int = childTile.z - interpolator.baseTile.z
            val baseX: Int = interpolator.baseTile.x shl zoomDiff
            val baseY: Int = interpolator.baseTile.y shl zoomDiff
            val areaSize: Int = childTile.size.height.toInt() / interpolator.step

            val startX: Int = (childTile.x - baseX) * areaSize
            val startY: Int = (childTile.y - baseY) * areaSize
            // Walks areaSize by areaSize cells of the base grid; each cell fills step by step
            // child pixels.
            for (ty in startY..<startY + areaSize) {
                // Checked once per row so a cancelled overscan stops without finishing the tile.
                ensureActive()
                for (tx in startX..<startX + areaSize) {
                    interpolator.interpolateArea(
                        tx,
                        ty,
                        (tx - startX) * interpolator.step,
                        (ty - startY) * interpolator.step,
                        rawData
                    )
                }
            }
            interpolator.childData
        }
    }

    internal suspend fun overscan(): DataTile<FloatArray> {
        val parent = tile.findParent(maximumParentZoom)
        // Example: child z=7 and parent z=5 give a factor of 4.
        val zoomFactor = 1 shl (tile.z - parent.z)
        val interpolator: DataAreaInterpolator = when (interpolation) {
            SunGridInterpolation.BICUBIC -> BicubicAreaInterpolator(
                parent,
                zoomFactor,
                bicubicInterpolatorFactory()
            )

            SunGridInterpolation.NEAREST -> NearestNeighborAreaInterpolator(parent, zoomFactor)
        }
        val tiles = interpolator.determineRequiredTiles(tile)
        val parents = downloadParents(source, tiles)
        // One parent that is not loaded fails the whole child; nothing is interpolated from
        // partial data.
        if (parents.any { it.state != TileState.LOADED }) return tile.changeState(TileState.FAILED)
        val data = tiles.extractDataFrom(parents)
        val childData = interpolateTile(interpolator, tile, data)
        return tile.changeState(TileState.LOADED, childData)
    }
}
