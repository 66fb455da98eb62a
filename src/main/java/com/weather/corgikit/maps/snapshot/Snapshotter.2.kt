/*
 * Renders map snapshots to bitmaps one at a time from a request queue, sharing a single off-screen
 * viewport between requests. createSnapshot enqueues a request and starts a processing loop on the
 * main scope if none is running. The loop then suspends until that request produces a result. For
 * each request the loop rebuilds the viewport only when the basemap style URL or map localization
 * changed, applies size, position, layers and time, and waits for load and capture. Once the queue
 * is empty, the viewport is disposed and the stored style and localization are cleared.
 */
package com.weather.corgikit.maps.snapshot

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ProcessLifecycleOwner
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.maps.LayerProvider
import com.weather.corgikit.maps.configureLayers
import com.weather.corgikit.maps.config.MapConfiguration
import com.weather.corgikit.maps.config.MapLocalization
import com.weather.corgikit.maps.config.mapLocalization
import com.weather.corgikit.security.ApiKeys
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.RadarFeature
import com.weather.pangea.core.Size
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.mapbox.snapshot.MapboxSnapshotViewport
import com.weather.util.logging.Logger
import com.weather.util.security.KeyProvider
import com.weather.util.validation.notNull
import java.util.concurrent.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.time.toKotlinInstant

class Snapshotter(
    private val mapboxApiKey: KeyProvider<ApiKeys.MapBoxKey>,
    private val sunApiKey: KeyProvider<ApiKeys.SunKey>,
    private val featuresRepository: FeaturesRepository,
    private val context: Context,
    private val appStateRepository: AppStateRepository,
    private val layerProvider: LayerProvider,
    @Suppress("ktlint:standard:max-line-length")
    private val viewportFactory: suspend (
        apiToken: String,
        styleUri: String,
        localization: MapLocalization,
        context: Context,
    ) -> MapboxSnapshotViewport = ::createViewport,
    private val logger: Logger,
) {
    companion object {
        const val TAG = "Snapshotter"
    }

    /**
     * The processing loop runs here, on the main dispatcher, independent of the callers'
     * coroutines.
     */
    private val scope = MainScope()
    private val queue = ArrayDeque<Snapshot>()
    /**
     * Set before the loop launches so that requests arriving meanwhile only enqueue instead of
     * starting a second loop.
     */
    private var processingQueue = false
    private var viewport: ViewportLifecycleAware? = null
    /**
     * These two record what the current viewport was built with; recreateViewport compares against
     * them to decide on reuse.
     */
    private var appliedStyleUrl: String? = null
    private var appliedLocalization: MapLocalization? = null

    private fun configureViewport(
        viewport: MapboxSnapshotViewport,
        snapshot: Snapshot,
        sunApiKey: String,
    ) {
        viewport.resize(snapshot.size)

        viewport.move(snapshot.configuration.viewport)

        // Layers go beneath the roads when roads are shown
        val layerSlot =
            if (snapshot.configuration.showRoads) {
                LayerSlot.BOTTOM
            } else {
                LayerSlot.TOP
            }

        viewport.configureLayers(
            sunApiKey = sunApiKey,
            layerConfigs = snapshot.configuration.layers,
            layerProvider = layerProvider,
            slotFor = { layerSlot },
        )

        // A null time leaves the animator's start time as it was from the previous snapshot.
        snapshot.configuration.time?.let { instant -> viewport.animator.startTime = instant.toKotlinInstant() }
    }

    private fun destroyViewport() {
        viewport?.let {
            // The observer is removed before disposal, and the applied fields are cleared so the
            // next request cannot reuse a disposed viewport.
            ProcessLifecycleOwner.get().lifecycle.removeObserver(it)
            it.viewport.dispose()
        }
        viewport = null
        appliedStyleUrl = null
        appliedLocalization = null
    }

    private suspend fun recreateViewport(configuration: MapConfiguration): ViewportLifecycleAware? {
        // Suspends until the features map is non-null; a missing RadarFeature entry becomes a
        // result with a null feature, so getConfigOrDefault falls back to a default Config.
        val radarConfig =
            featuresRepository.features
                .filterNotNull()
                .map { features ->
                    @Suppress("UNCHECKED_CAST")
                    (
                        features[RadarFeature::class.java]
                            ?: FeaturesRepository.FeatureResult<RadarFeature, RadarFeature.Config>(
                                feature = null,
                            )
                    ) as FeaturesRepository.FeatureResult<RadarFeature, RadarFeature.Config>
                }
                .distinctUntilChanged()
                .first()
                .getConfigOrDefault { RadarFeature.Config() }
        val appState = appStateRepository.snapshot()
        val styleUri =
            radarConfig.sanitized
                .getBasemapConfig(
                    basemap = configuration.viewport.basemap,
                    appState = appState,
                ).styleUrl
        val localization = appState.mapLocalization()
        val existingViewport = viewport
        // Two queued snapshots with the same basemap and localization share one viewport; any
        // difference rebuilds it.
        if (existingViewport != null &&
            styleUri == appliedStyleUrl &&
            localization == appliedLocalization
        ) {
            return existingViewport
        }
        destroyViewport()
        // With no Mapbox key the old viewport is already gone and null is returned, so
        // takeSnapshot yields no bitmap.
        val mapboxKey = mapboxApiKey.key().getOrNull() ?: return null
        // Cancellation cannot interrupt this block, so a built viewport is always stored and
        // observed, and is later disposed by destroyViewport.
        return withContext(NonCancellable) {
            viewportFactory(mapboxKey.apiKey.notNull(), styleUri, localization, context)
                .let(::ViewportLifecycleAware)
                .also { aware ->
                    viewport = aware
                    appliedStyleUrl = styleUri
                    appliedLocalization = localization
                    ProcessLifecycleOwner.get().lifecycle.addObserver(aware)
                }
        }
    }

    private suspend fun startSnapshot(snapshot: Snapshot) {
        // Skips requests whose isActive is false.
        if (!snapshot.isActive) return

        // coroutineScope waits for the launched job, so requests are processed strictly one after
        // another; the job is passed to onStart before it completes.
        coroutineScope {
            snapshot.onStart(
                launch {
                    snapshot.complete(takeSnapshot(snapshot))
                },
            )
        }
    }

    internal suspend fun takeSnapshot(snapshot: Snapshot): Bitmap? {
        val viewport =
            recreateViewport(snapshot.configuration)
                ?: return null
        // A missing sun key returns null but keeps the viewport for later requests.
        val sunKey = sunApiKey.key().getOrNull() ?: return null

        configureViewport(viewport.viewport, snapshot, sunKey.apiKey.notNull())
        viewport.viewport.awaitLoaded()
        // Loading can be cancelled, but once it finishes the capture runs to completion.
        return withContext(NonCancellable) {
            viewport.viewport.awaitCapture()
        }
    }

    private fun takeSnapshots() {
        processingQueue = true

        scope.launch {
            var snapshot: Snapshot? = queue.removeFirstOrNull()
            while (snapshot != null) {
                startSnapshot(snapshot)
                // Yielding between requests lets other main-thread work, such as new enqueues, run
                // before the next item is taken.
                yield()
                snapshot = queue.removeFirstOrNull()
            }
            // Reached only when the queue is empty.
            destroyViewport()
            processingQueue = false
        }
    }

    suspend fun createSnapshot(
        configuration: MapConfiguration,
        size: Size,
    ): Bitmap? {
        val snapshot = Snapshot(configuration, size)
        queue.addLast(snapshot)
        if (!processingQueue) {
            logger.d(TAG, LoggingMetaTags.pangea) { "Taking snapshot" }
            takeSnapshots()
        }

        try {
            logger.d(TAG, LoggingMetaTags.pangea) { "Awaiting snapshot" }
            return snapshot.await()
        } catch (e: CancellationException) {
            logger.d(TAG, LoggingMetaTags.pangea) { "Error taking snapshot: ${e.message}" }
            snapshot.cancel()
            throw e
        }
    }
}
