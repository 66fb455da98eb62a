/*
 * Drives a push layer's data loading for a viewport. doUpdate chooses between fetching the layer's
 * display time and preloading its preload time. Fetch results pass through processLoadResult,
 * which sets the layer's loading flag and decides whether to render; prefetch runs a separate
 * coroutine on the given scope. Each of the three progress fields disposes its old value whenever
 * it is reassigned, so replacing or clearing one releases that request. The current progress's
 * token is handed back into the next fetch or preload, and deactivate clears all three fields and
 * cancels the prefetch job.
 */
package com.weather.pangea

import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class PushLayerSupport<DataT> (
  private val layer: PushLayerDelegate<DataT>,
  private val scope: CoroutineScope
) {
  /**
   * Any assignment, including null, disposes the previous progress; load, preload, retry and
   * deactivate rely on this to release the requests they drop.
   */
  private var fetchProgress  : FetchProgress<*>? by Delegates.observable(null) { _, old, new -> old?.dispose() }
  private var preloadProgress: FetchProgress<*>? by Delegates.observable(null) { _, old, new -> old?.dispose() }
  private var prefetchProgress: FetchProgress<*>? by Delegates.observable(null) { _, old, new -> old?.dispose() }
  private var prefetchJob: Job? = null

  //--------------------------------------------------------------------------
  // Private implementation
  //--------------------------------------------------------------------------

  private fun load(viewport: MapViewport) {
    // With no display time the layer stops showing loading and renders null; otherwise it fetches
    // at the zoom level truncated to an integer.
    when(val ts = layer.displayTime) {
      null    -> { fetchProgress = null; layer.loading = false; layer.render(null, viewport) }
      else    -> {
        layer.fetch(viewport, viewport.zoomLevel.toInt(), ts,
                    token    = fetchProgress?.token,
                    callback = { progress -> processLoadResult(progress, viewport) }
        )?.also {
          // Only a non-null fetch result is kept and processed at once; later updates for it
          // arrive through the callback.
          fetchProgress = it
          processLoadResult(it, viewport)
        }
      }
    }
    // Normal loading drops any outstanding preload.
    preloadProgress = null
  }

  private fun preload(viewport: MapViewport) {
    when(val ts = layer.preloadTime) {
      null -> { preloadProgress = null; layer.loading = false }
      else -> {
        layer.preload(viewport, viewport.zoomLevel.toInt(), ts,
                      token    = preloadProgress?.token,
                      callback = { layer.loading = it.isPending }
        )?.also {
          preloadProgress = it
          layer.loading = it.isPending
        }
      }
    }
    // Preloading drops the display fetch, and clears the rendering only when there is no display
    // time.
    fetchProgress = null
    if(layer.displayTime == null) {
      layer.render(null, viewport)
    }
  }

  private fun processLoadResult(progress: FetchProgress<DataT>, viewport: MapViewport) {
    // The loading flag mirrors isPending, while shouldRender alone decides whether this result is
    // drawn.
    layer.loading = progress.isPending
    when (layer.shouldRender(progress)) {
      true  -> layer.render(progress.result, viewport)
      false -> Unit
    }
  }

  private fun setPrefetchJob(value: Job?) {
    // The old job is cancelled before it is replaced, so at most one prefetch coroutine is kept.
    prefetchJob?.cancel()
    prefetchJob = value
  }

  //--------------------------------------------------------------------------
  // Internal API
  //--------------------------------------------------------------------------

  internal fun deactivate() {
    setPrefetchJob(null)
    fetchProgress    = null
    preloadProgress  = null
    prefetchProgress = null
  }

  internal fun doUpdate(viewport: MapViewport) {
    when {
      layer.isPreloading -> preload(viewport)
      else               ->    load(viewport)
    }
  }

  internal fun prefetch(viewport: MapViewport) {
    when(val ts = layer.prefetchTime) {
      null -> {
        setPrefetchJob(null)
        prefetchProgress = null
      }
      else -> {
        setPrefetchJob(scope.launch {
          // Only a non-null result replaces prefetchProgress, so a null result keeps the previous
          // progress and its token.
          val result = layer.preload(viewport, viewport.zoomLevel.toInt(), ts, token = prefetchProgress?.token)
          if(result != null) {
            prefetchProgress = result
          }
        })
      }
    }
  }

  internal fun retry(viewport: MapViewport) {
    val progress = when {
      layer.isPreloading -> preloadProgress
      else               -> fetchProgress
    }
    when {
      // Retrying happens only when the progress for the current mode has at least one failure;
      // with failed = 0 or no progress this returns. Clearing both fields disposes them and drops
      // their tokens before doUpdate starts fresh requests.
      progress == null || progress.failed <= 0 -> { return }
      else -> {
        fetchProgress   = null
        preloadProgress = null
        doUpdate(viewport)
      }
    }
  }
}
