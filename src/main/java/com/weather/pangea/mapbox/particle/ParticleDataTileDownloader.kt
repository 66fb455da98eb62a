/*
 * Downloads particle data tiles and stores them in the cache. A tile is fetched only when the
 * cache's current state has no entry for it, or when that state belongs to a different runtime
 * than the tile. The raw buffers come from the source in the TMS scheme. The wind U, wind V and
 * optional gust buffers are combined on the background context by the optional combiner. The
 * combined buffer is then saved once a cache state with the tile's runtime is present.
 */
package com.weather.pangea.mapbox.particle

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.coroutines.RefCountedSuspension
import com.weather.pangea.core.coroutines.ResourceCleaner
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.mapbox.renderer.CacheManager
import com.weather.pangea.mapbox.renderer.DataTileDownloader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

@OptIn(InternalPangeaApi::class)
class ParticleDataTileDownloader(
    private val source: ParticleTiled,
    private val cache: CacheManager,
    scope: CoroutineScope,
    private val backgroundContext: CoroutineContext,
) : DataTileDownloader {

    /**
     * Volatile so the download coroutine sees a combiner that was assigned on another thread.
     * While it is null, each download logs "Unable to process tile" and returns false.
     */
    @Volatile
    internal var dataCombiner: ParticleDataCombiner? = null

    /**
     * Runs each download with the tile as its key.
     */
    private val suspension = RefCountedSuspension<Boolean>(scope)

    /**
     * Suspends until a cache state other than [tried] matches the runtime of [tile].
     */
    private suspend fun awaitCache(tile: DataTile<*>, tried: CacheManager.DataSetState?) {
        // The identity check skips the exact state object already tried, even if an equal one
        // comes back. If the flow completes without a match, firstOrNull returns null and save
        // simply tries again.
        cache.stateFlow.filterNotNull().firstOrNull { it !== tried && it.sequence.runtime == tile.time?.runtime }
    }

    /**
     * Saves a [tile] to the cache. If the cache is not available then suspend
     * until it is, and then save the [tile].
     *
     * @param tile the tile in question
     */
    internal suspend fun save(tile: DataTile<*>, buffer: Buffer) {
        while (true) {
            // The state is captured before trying, so a state that arrives between trySave and
            // awaitCache still counts as new and is not missed.
            val tried = cache.stateFlow.value
            if (trySave(tile, buffer)) return
            awaitCache(tile, tried)
        }
    }

    private fun trySave(tile: DataTile<*>, buffer: Buffer): Boolean {
        // With no cache state there is nowhere to save, so the attempt fails and save waits.
        cache.stateFlow.value?.run {
            return if (sequence.runtime == tile.time?.runtime) {
                cache.save(tile, buffer)
            } else {
                false
            }
        } ?: return false
    }

    override suspend fun download(tile: DataTile<*>): Boolean {
        // If the tile is already cached for the current runtime, no work is needed and this
        // reports success.
        return if (!requiresDownload(tile)) {
            true
        } else {
            suspension.execute(tile) {
                ResourceCleaner().use { cleaner ->

                    // first download the raw particle data
                    withContext(cleaner) {
                        // Each buffer placed in the cleaner's context is released when the use
                        // block ends, unless it is removed first.
                        val result = source.download(tile, tile.time, TileScheme.TMS)
                        result.getOrNull()
                            ?.let { rawDataList: List<Buffer> ->

                                // next process the data on the background context
                                withContext(backgroundContext) {

                                    // if a combiner was supplied then combine
                                    // the buffers into one
                                    val windU = rawDataList[0]
                                    // At least two buffers are expected: index 0 is wind U, index
                                    // 1 is wind V, and an optional index 2 is gust.
                                    val windV = rawDataList[1]
                                    val gust = rawDataList.getOrNull(2)
                                    val combinedBuffer = dataCombiner?.combine(windU, windV, gust)

                                    try {

                                        // remove the buffers from the cleaner so
                                        // they are not double released
                                        cleaner.remove(windU)
                                        cleaner.remove(windV)
                                        if (gust != null)
                                            cleaner.remove(gust)

                                        // save the combined buffer
                                        if (combinedBuffer != null) {
                                            // This may suspend until the cache reaches a state
                                            // whose runtime matches the tile's.
                                            save(tile, combinedBuffer)
                                            return@withContext true
                                        } else {
                                            Logger.warn(TAG) { "Unable to process tile $tile" }
                                        }
                                        false
                                    } finally {
                                        // The combined buffer is released after the save attempt,
                                        // whether or not it succeeded.
                                        combinedBuffer?.release()
                                    }
                                }
                            } ?: run {
                                // This is reached when the result has no value; its exception, if
                                // any, is logged with the warning.
                                Logger.warn(TAG, result.exceptionOrNull()) { "Failed to download tile $tile" }
                                false
                            }
                    }
                }
            }
        }
    }

    /**
     * A null cache state yields false, so no download starts. A state from another runtime yields
     * true.
     */
    override fun requiresDownload(tile: DataTile<*>): Boolean =
        cache.stateFlow.value?.run {
            if (sequence.runtime == tile.time?.runtime)
                !cache.contains(tile)
            else true
        } ?: false

    private companion object {
        private const val TAG = "ParticleDataTile"
    }
}
