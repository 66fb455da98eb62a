package com.weather.pangea.mapbox.renderer

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.coroutines.RefCountedSuspension
import com.weather.pangea.core.coroutines.ResourceCleaner
import com.weather.pangea.data.DataTile
import com.weather.pangea.source.DownloadOptions
import com.weather.pangea.source.Tiled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.CoroutineContext

/**
 * Downloads single data tiles and saves their data with the cache manager.
 *
 * @property source the source to download tiles from.
 * @property cache the cache manager with whom to save tile data.
 * @param scope coroutine scope with which to execute the download.
 * @property backgroundContext job context for tile post-processing.
 * @property dataProcessor data processing function.
 */
class SingleProductDataTileDownloader(
  private val source: Tiled,
  private val cache: CacheManager,
  scope: CoroutineScope,
  private val backgroundContext: CoroutineContext,
  private val dataProcessor: ((Buffer) -> Unit)? = null
) : DataTileDownloader {

  // Ref-counted suspension for downloading tile data.
  private val suspension = RefCountedSuspension<Boolean>(scope)

  internal var blendingEnabled = true

  override suspend fun download(tile: DataTile<*>): Boolean {
    // A tile already cached for the current runtime counts as a success without any download.
    if (requiresDownload(tile).not()) return true

    // Downloads are keyed by the data tile within the suspension.
    return suspension.execute(tile) {
      ResourceCleaner().use { cr ->
        // Expose the cleaner as the current coroutine context so that we can remove a `Buffer`
        // from it (and thus cancel its clearing) if it is successfully cached.
        withContext(cr) {
          // Every failure path leaves the buffer with the cleaner, so it is cleared when the use
          // block ends.
          val dataTile = source.download(tile, DownloadOptions(blendingEnabled))
          val buffer = dataTile?.data
          if (buffer == null) {
            val severity = Severity.Warn
            val config = PangeaLogConfig
            if (config.minSeverity <= severity) {
              val message = "Failed to download tile $tile"
              val logTag = "${config.tag}: $TAG"
              for (writer in config.logWriterList) {
                writer.log(severity, message, logTag, null)
              }
            }
          } else {
            // The processor runs before saving, so the cache only ever holds processed data.
            withContext(backgroundContext) {
              // Optionally perform data processing on the tile
              dataProcessor?.invoke(buffer)
              // Cache the downloaded tile data.
              save(dataTile ?: tile, buffer)
              // The cached buffer must no longer be cleared by the cleaner.
              cr.remove(buffer)
            }
          }
          // Null data means the download failed; callers get false and nothing is cached.
          buffer != null
        }
      }
    }
  }

  override fun requiresDownload(tile: DataTile<*>): Boolean {
    // Check if the tile is already cached.
    val state = cache.stateFlow.value ?: return true
    // A cache built for another runtime cannot hold this tile, so it must be downloaded again.
    if (state.sequence.runtime != tile.time?.runtime) {
      return true
    }

    return state.cache.contains(tile).not()
  }

  private suspend fun save(
    tile: DataTile<*>,
    buffer: Buffer
  ) {
    // Saving is retried each time the cache state changes to this tile's runtime. The loop only
    // ends once the cache accepts the buffer.
    while (true) {
      val tried = cache.stateFlow.value
      if (trySave(tile, buffer)) return
      awaitCache(tile, tried)
    }
  }

  private fun trySave(
    tile: DataTile<*>,
    buffer: Buffer
  ): Boolean {
    // A null state or another runtime means there is no matching cache to save into yet.
    val state = cache.stateFlow.value ?: return false
    if (state.sequence.runtime != tile.time?.runtime) {
      return false
    }
    return state.cache.save(tile, buffer)
  }

  private suspend fun awaitCache(tile: DataTile<*>, tried: CacheManager.DataSetState?) {
    // A StateFlow never completes, so this suspends until a non-null state with a matching runtime
    // is set. The state that rejected the buffer is not retried; the next one with this runtime is.
    cache.stateFlow
      .filterNotNull()
      .firstOrNull { it !== tried && it.sequence.runtime == tile.time?.runtime }
  }

  private companion object {
    private const val TAG = "SingleParticleDataTile"
  }
}
