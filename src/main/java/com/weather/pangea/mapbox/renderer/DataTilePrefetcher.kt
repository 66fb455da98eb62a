package com.weather.pangea.mapbox.renderer

import com.weather.pangea.data.DataTile
import com.weather.pangea.mapbox.AbstractMapboxViewport
import kotlin.sequences.Sequence
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Prefetches data tiles by launching a download for each tile of the work on the given scope.
 *
 * @param downloader a DataTileDownloader to perform the tile download
 * @param scope The coroutine scope to launch the download jobs on
 */
class DataTilePrefetcher(
  map: AbstractMapboxViewport,
  internal val downloader: DataTileDownloader,
  private val scope: CoroutineScope,
  calculator: DownloadWorkCalculator
) : DataTileFetcher(map, calculator) {

  override fun download(work: Sequence<DataTile<*>>) {
    // Capture the old job before it is replaced so the new job can cancel it.
    val previousJob = currentJob
    currentJob = scope.launch {
      // The launched job stays active until every child download finishes, so cancelling it
      // cancels them all.
      coroutineScope {
        for (tile in work) {
          launch { downloader.download(tile) }
        }
        //cancel previous
        if (previousJob != null) {
          // The previous work is cancelled only after every download for the new work has been
          // launched.
          launch { previousJob.cancel() }
        }
      }
    }
  }
}
