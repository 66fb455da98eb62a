/*
 * Drives a push-style layer's fetch lifecycle. Each update either preloads or loads the layer's
 * display time, turns a finished display fetch into a full fetch, renders results, and reports
 * loading state and failures. Four FetchProgress handles and a prefetch job are held; assigning
 * any of them disposes or cancels the previous value, so clearing a field is how work is stopped.
 * doUpdate picks preload or load. load sends every progress update to processLoad, which calls
 * loadFull once the fetch stops pending, and loadFull feeds processFullLoad. retry and deactivate
 * reset handles, while prefetch runs on its own in the coroutine scope.
 */
package com.weather.pangea.layer

import com.weather.pangea.core.internal.Logger
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import kotlin.properties.Delegates
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Provides additional support for [PushLayerDelegate].
 */
public class PushLayerSupport<DataT : Any>(
    private val layer: PushLayerDelegate<DataT>,
    private val scope: CoroutineScope,
    private val failureCallback: (token: Any?) -> Unit = {},
) {
    // Replacing the job cancels the previous one
    private var prefetchJob: Job? = null
        set(value) {
            // Cancel before storing, so assigning null stops the running prefetch without starting
            // another.
            field?.cancel()
            field = value
        }
    // Each assignment, null included, disposes the value being replaced, so these four handles
    // never leave an orphaned fetch running.
    private var fetchProgress: FetchProgress<DataT>? by Delegates.observable(null) { _, old, _ -> old?.dispose() }
    private var fullFetchProgress: FetchProgress<DataT>? by Delegates.observable(null) { _, old, _ -> old?.dispose() }
    private var preloadProgress: FetchProgress<*>? by Delegates.observable(null) { _, old, _ -> old?.dispose() }
    private var prefetchProgress: FetchProgress<*>? by Delegates.observable(null) { _, old, _ -> old?.dispose() }

    /*
     * Algorithm:
     * - preload/prefetch is taken care of elsewhere
     * - if no changes, immediately do a quick load to full progress
     * - else start load
     */
    private fun load(viewport: MapViewport) {
        // A null display time is treated as the layer not being visible: fetches are dropped and
        // an empty render is issued.
        val displayTime = layer.displayTime
        if (displayTime != null) {
            val endTime = layer.displayEndTime
            val newProgress =
                layer.fetch(
                    viewport,
                    displayTime,
                    endTime,
                    fetchProgress?.token,
                ) { progress ->
                    Logger.debug(layer.tag) {
                        "${layer.id}: Display fetch updated for $displayTime with ${layer.describeProgress(progress)}"
                    }
                    processLoad(progress, displayTime, endTime, viewport)
                }
            // A null result means the current display fetch is kept; a non-null one is a new fetch
            // that replaces it.
            if (newProgress != null) {
                Logger.debug(layer.tag) {
                    "${layer.id}: New display fetch started for $displayTime with ${layer.describeProgress(newProgress)}"
                }
                // The old full fetch belongs to the replaced display fetch, so it is disposed
                // before the new handle is stored.
                fullFetchProgress = null
                fetchProgress = newProgress
                // Processed right away so rendering and loading state match the new fetch's
                // current state before any callback arrives.
                processLoad(newProgress, displayTime, endTime, viewport)
            } else {
                Logger.verbose(layer.tag) { "${layer.id}: Reusing current display fetch" }
                fetchProgress?.apply {
                    // A reused fetch that has already finished goes straight to the full fetch,
                    // passing the existing full-fetch token.
                    if (!isPending) {
                        loadFull(viewport, displayTime, endTime, this)
                    }
                }
            }
        } else {
            if (fetchProgress != null) {
                Logger.debug(layer.tag) { "${layer.id}: Canceling display fetch due to layer not visible" }
                fetchProgress = null
            }
            fullFetchProgress = null
            layer.setLoading(false)
            layer.render(null, viewport)
        }
        // Every load clears the preload handle, so leaving preloading mode disposes any preload
        // still running.
        preloadProgress = null
    }

    private fun loadFull(
        viewport: MapViewport,
        time: Instant,
        endTime: Instant?,
        loadProgress: FetchProgress<DataT>,
    ) {
        layer.fullFetch(
            viewport = viewport,
            time = time,
            endTime = endTime,
            token = fullFetchProgress?.token,
            fetchProgress = loadProgress,
        ) { progress ->
            Logger.debug(layer.tag) { "${layer.id}: Full display fetch updated for $time" }
            processFullLoad(progress, viewport)
        }.apply {
            // When the result's undefined flag is set, there is no full fetch. The handle is
            // cleared, failureCallback gets the display fetch's token only if it recorded failures
            // (null otherwise), and loading ends.
            if (undefined) {
                fullFetchProgress = null
                failureCallback(
                    if (loadProgress.failed > 0) loadProgress.token
                    else null,
                )
                layer.setLoading(false)
            } else {
                get()?.also {
                    Logger.debug(layer.tag) {
                        "${layer.id}: New ful display fetch started for $time"
                    }
                    fullFetchProgress = it
                    processFullLoad(it, viewport)
                }
            }
        }
    }

    private fun preload(viewport: MapViewport) {
        val preloadTime = layer.preloadTime
        // A preload is started or reused only when a preload time exists; otherwise any preload is
        // disposed and loading ends.
        preloadTime?.let { time ->
            val endTime = layer.preloadEndTime
            layer.preload(
                viewport = viewport,
                time = time,
                endTime = endTime,
                token = preloadProgress?.token,
            ) { progress ->
                Logger.debug(layer.tag) {
                    "${layer.id}: Preload fetch updated for $time with ${layer.describeProgress(progress)}"
                }
                // The loading flag follows the preload's pending state on every update.
                layer.setLoading(progress.isPending)
            }?.apply {
                Logger.debug(layer.tag) {
                    "${layer.id}: New preload fetch started for $time with ${layer.describeProgress(this)}"
                }
                preloadProgress = this
                layer.setLoading(isPending)
            } ?: run {
                Logger.verbose(layer.tag) { "${layer.id}: Reusing current preload fetch" }
            }
        } ?: run {
            if (preloadProgress != null) {
                Logger.debug(layer.tag) { "${layer.id}: Canceling preload fetch due to layer not at $preloadTime" }
                preloadProgress = null
            }
            layer.setLoading(false)
        }
        // Preloading always disposes both display fetches, whether or not a preload time was set.
        fetchProgress?.let {
            Logger.debug(layer.tag) {
                "${layer.id}: Canceling display fetch due to prefetch animation frame change to $preloadTime"
            }
        }
        fetchProgress = null
        fullFetchProgress = null
        // An empty render is issued only when no display time is set.
        if (layer.displayTime == null) {
            layer.render(null, viewport)
        }
    }

    private fun processFullLoad(
        progress: FetchProgress<DataT>,
        viewport: MapViewport,
    ) {
        layer.setLoading(progress.isPending)

        // Rendering and failure reporting wait until the full fetch stops pending. A null passed
        // to failureCallback means no failures were recorded.
        if (!progress.isPending) {
            if (layer.shouldRender(progress)) {
                layer.render(progress.result, viewport)
            }

            failureCallback(
                if (progress.failed > 0) progress.token
                else null,
            )
        }
    }

    private fun processLoad(
        progress: FetchProgress<DataT>,
        time: Instant,
        endTime: Instant?,
        viewport: MapViewport,
    ) {
        // Intermediate results can be shown while the fetch is still pending, if shouldRender
        // allows it.
        if (layer.shouldRender(progress)) {
            layer.render(progress.result, viewport)
        }

        if (progress.isPending) {
            // not done with this load so tell others we are still loading
            layer.setLoading(true)
        } else {
            // Each non-pending update starts or reuses a full fetch built from this progress.
            loadFull(viewport, time, endTime, progress)
        }
    }

    // Clearing every handle disposes all fetches and cancels the prefetch job.
    internal fun deactivate() {
        fetchProgress = null
        fullFetchProgress = null
        preloadProgress = null
        prefetchJob = null
        prefetchProgress = null
        layer.setLoading(false)
    }

    // The layer's preloading mode decides which path runs. Each path disposes the other path's
    // handles.
    internal fun doUpdate(viewport: MapViewport) {
        if (layer.isPreloading) {
            preload(viewport)
        } else {
            load(viewport)
        }
    }

    // Prefetching keeps its own handle and job, separate from the preload and display fetches, so
    // it never disturbs what is shown.
    internal fun prefetch(viewport: MapViewport) {
        val time: Instant? = layer.prefetchTime
        if (time == null) {
            // trigger cancel of any previous fetch action
            prefetchJob = null
            prefetchProgress = null
        } else {
            // Launching replaces, and so cancels, any earlier prefetch job. Only a non-null
            // preload result replaces the stored handle.
            prefetchJob = scope.launch {
                layer.preload(
                    viewport,
                    time,
                    layer.prefetchEndTime,
                    prefetchProgress?.token,
                )?.also { progress ->
                    prefetchProgress = progress
                }
            }
        }
    }

    // Only the failed stage is discarded: preload when preloading, else the full fetch if one
    // exists, else the display fetch. Clearing the handle means the next attempt gets a null
    // token. For example, a full fetch with failed = 2 is disposed and doUpdate runs again, while
    // a full fetch with failed = 0 leaves everything as it is.
    internal fun retry(viewport: MapViewport) {
        val loadProgress = fetchProgress
        val fullProgress = fullFetchProgress
        if (layer.isPreloading) {
            val progress = preloadProgress
            if (progress != null && progress.failed > 0) {
                preloadProgress = null
                doUpdate(viewport)
            }
        } else if (fullProgress != null) {
            if (fullProgress.failed > 0) {
                fullFetchProgress = null
                doUpdate(viewport)
            }
        } else if (loadProgress != null) {
            if (loadProgress.failed > 0) {
                fetchProgress = null
                doUpdate(viewport)
            }
        }
    }
}
