/*
 * Fetches data tiles in the background and tracks whether a fetch is in progress. Each call to
 * download cancels the job held in currentJob and starts one new job for the tiles the downloader
 * still needs. That job waits for all of its per-tile downloads, then clears isLoading and calls
 * the failure listener.
 */
package com.weather.pangea.mapbox.renderer

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.data.DataTile
import com.weather.pangea.mapbox.AbstractMapboxViewport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.sequences.Sequence
import kotlin.sequences.toHashSet

class DataTilePreloader(
    map: AbstractMapboxViewport,
    private val downloader: DataTileDownloader,
    private val scope: CoroutineScope,
    calculator: DownloadWorkCalculator,
    private val triggerRepaint: Boolean = false
) : DataTileFetcher(map, calculator) {
    private val isLoadingSource = createEventSource<Boolean>()
    /**
     * Starts false and is delegated to isLoadingSource, the source that isLoadingChanged returns.
     */
    internal var isLoading by event(isLoadingSource, false)
    /**
     * Defaults to a no-op until attachFailureListener replaces it; only the latest listener is
     * kept.
     */
    private var failureListener: (Set<DataTile<*>>?) -> Unit = {}

    internal fun attachFailureListener(listener: (Set<DataTile<*>>?) -> Unit) {
        failureListener = listener
    }

    override fun download(work: Sequence<DataTile<*>>) {
        // Only the tiles that still need downloading
        val missingTiles = work.filterTo(HashSet()) { downloader.requiresDownload(it) }

        // Always cancel existing work if there is any
        currentJob?.cancel()

        // Nothing is left to fetch, so loading ends at once and the failure listener is not
        // called.
        if (missingTiles.isEmpty()) {
            currentJob?.cancel()
            currentJob = null

            isLoading = false
            return
        }
        isLoading = true

        // Each undispatched child runs up to its first suspension before the next tile's child is
        // launched.
        currentJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            var hasFailure = false

            // This suspends until every per-tile child finishes, so the code after it sees the
            // final hasFailure.
            coroutineScope {
                missingTiles.forEach { tile ->
                    launch(start = CoroutineStart.UNDISPATCHED) {
                        val isDownloadSuccessful = downloader.download(tile)
                        if (!isDownloadSuccessful) {
                            hasFailure = true
                        }
                        if (triggerRepaint) {
                            // This runs on the outer scope, so the wait in coroutineScope does not
                            // include the repaint.
                            scope.launch {
                                map.triggerRepaint()
                            }
                        }
                    }
                }
            }

            isLoading = false
            // On failure this passes every tile in work, including those that needed no download;
            // otherwise it passes null.
            failureListener(if (hasFailure) work.toHashSet() else null)
        }
    }

    fun isLoadingChanged(): EventSource<Boolean> = isLoadingSource
}
