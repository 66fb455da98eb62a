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
 * This class is responsible for overzooming a tile.
 *
 * The original tile is missing at the requested zoom level, but by interpolating data from an
 * ancestor at a lower zoom level a new tile can be created.
 *
 * @param tile a tile that needs to be overzoomed.
 * @param maximumParentZoom the maximum zoom level of the ancestor the data is interpolated from.
 * @param source the source to use for intermediate downloads of parent tiles.
 * @param interpolation the type of interpolation to use.
 * @param backgroundContext the coroutine context to dispatch heavy operations to.
 * @param bicubicInterpolatorFactory creates the interpolator used for [SunGridInterpolation.BICUBIC].
 */
internal open class GridOverzoomer(
    private val tile: DataTile<FloatArray>,
    private val maximumParentZoom: Int,
    private val source: TiledGridSource,
    private val interpolation: SunGridInterpolation,
    private val backgroundContext: CoroutineContext,
    private val bicubicInterpolatorFactory: () -> BicubicInterpolator
) {

    /**
     * Calculates the positions of all the parents required for the child tile.
     *
     * @return the unique position of all the pieces of data that need to be downloaded.
     */
    private fun determineRequiredTiles(interpolator: DataAreaInterpolator, childTile: DataTile<FloatArray>): NeighboringTiles<FloatArray> {
        // Shifting the ancestor's coordinates by the zoom difference gives its top-left descendant
        // at the child zoom, e.g. parent x 3 with zoomDiff 2 gives baseX 12.
        val zoomDiff = childTile.z - interpolator.baseTile.z
        val baseX = interpolator.baseTile.x shl zoomDiff
        val baseY = interpolator.baseTile.y shl zoomDiff

        // Each parent pixel is interpolated into step output pixels, so a 256-pixel child with
        // step 4 spans 64 parent pixels.
        val tileSize = childTile.size.height.toInt() / interpolator.step

        // Start point of this pixel in parent pixel coordinates
        val startX = (childTile.x - baseX) * tileSize
        val startY = (childTile.y - baseY) * tileSize

        // End point of this pixel in parent pixel coordinates
        val endX = startX + tileSize
        val endY = startY + tileSize

        // This window must match the one interpolateTile walks, or the downloaded parents will not
        // cover the interpolated pixels.
        return interpolator.calculateRequiredTiles(startX, startY, endX, endY)
    }

    /**
     * Downloads the parents required to complete the current data.
     *
     * The download is executed using a [suspendCancellableCoroutine], providing an easy callback to
     * coroutineland.
     *
     * @receiver the TiledGridSource to get the data from.
     * @param tiles the minimal list of parent tiles required to interpolate this tile.
     */
    open suspend fun TiledGridSource.downloadParents(tiles: NeighboringTiles<FloatArray>): List<DataTile<FloatArray>> {
        // Only a non-pending progress resumes the continuation, so the caller waits until the
        // fetch settles.
        return suspendCancellableCoroutine<FetchProgress<List<DataTile<FloatArray>>>> { cont ->
            val initialProgress: FetchProgress<List<DataTile<FloatArray>>> = this@downloadParents.fetch(tiles.tiles, TiledGridFetchOptions(false)) { p ->
                if (!p.isPending) {
                    cont.resume(p)
                }
            }!!

            // The fetch may already be complete when it returns, in which case the result is
            // resumed immediately.
            if (!initialProgress.isPending) {
                cont.resume(initialProgress)
            }

            // Cancelling the coroutine disposes the fetch.
            cont.invokeOnCancellation {
                initialProgress.dispose()
            }
        }.result
    }

    /**
     * Interpolates the tile from the input data. The actual interpolation depends on the provided
     * [interpolator] instance.
     *
     * @param interpolator the interpolator to use.
     * @param childTile the tile information of the tile to create.
     * @param rawData the array with data grabbed from all required parent tiles.
     */
    private suspend fun interpolateTile(interpolator: DataAreaInterpolator, childTile: DataTile<FloatArray>, rawData: NeighboringTileData): FloatArray {
        // Early exit if there is no data available
        if (rawData.center.isEmpty()) {
            // An empty center yields an empty array, and overzoom still marks the tile LOADED.
            return FloatArray(0)
        }

        // Interpolation runs on backgroundContext, off the caller's context.
        return withContext(backgroundContext) {
            val zoomDiff = childTile.z - interpolator.baseTile.z
            val baseX = interpolator.baseTile.x shl zoomDiff
            val baseY = interpolator.baseTile.y shl zoomDiff

            val tileSize = childTile.size.height.toInt() / interpolator.step

            // Start point of this pixel in parent pixel coordinates
            val startX = (childTile.x - baseX) * tileSize
            val startY = (childTile.y - baseY) * tileSize

            // End point of this pixel in parent pixel coordinates
            val endX = startX + tileSize
            val endY = startY + tileSize

            var outY = 0
            for (y in startY until endY) {
                // Checked once per row so a cancelled overzoom stops between rows.
                this@withContext.ensureActive()
                var outX = 0
                for (x in startX until endX) {
                    // interpolateArea writes a step by step block at outX, outY into childData.
                    interpolator.interpolateArea(x, y, outX, outY, rawData)

                    // Move in the output window by one step since the previous point was interpolated over a range of width `step`.
                    outX += interpolator.step
                }

                // Move in the output window by one step since the previous point was interpolated over a range of height `step`.
                outY += interpolator.step
            }
            // The result is the buffer interpolateArea filled.
            interpolator.childData
        }
    }

    /**
     * Actually creates the overzoomed tile.
     */
    internal suspend fun overzoom(): DataTile<FloatArray> {
        // The ancestor used for interpolation is never deeper than maximumParentZoom.
        val parent = tile.findAncestor(maximumParentZoom)

        val zoomDiff = tile.z - parent.z
        // Each zoom level doubles the scale, so zoomDiff 3 gives a parentScale of 8.
        val parentScale = 1 shl zoomDiff

        val interpolator = when (interpolation) {
            SunGridInterpolation.BICUBIC -> BicubicAreaInterpolator(parent, parentScale, bicubicInterpolatorFactory())
            SunGridInterpolation.NEAREST -> NearestNeighborAreaInterpolator(parent, parentScale)
        }

        // The first step in overzooming a tile is to determine all parents that are required.
        val tiles = determineRequiredTiles(interpolator, tile)

        // After the list of required parents has been compiled it is time to download them using
        // the provided source.
        val parents = source.downloadParents(tiles)

        // No work can be completed if not all tiles are actually loaded.
        if (parents.any { it.state != TileState.LOADED }) {
            // A single parent that is not loaded fails the whole tile, and no partial
            // interpolation is done.
            return tile.changeState(TileState.FAILED)
        }

        // Extraction runs only after every parent is confirmed loaded.
        val rawData = tiles.extractDataFrom(parents)

        val childData = interpolateTile(interpolator, tile, rawData)

        return tile.changeState(TileState.LOADED, newData = childData)
    }
}
