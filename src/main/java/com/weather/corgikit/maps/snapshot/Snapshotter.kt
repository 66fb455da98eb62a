/*
 * Turns the map engine's callback-based snapshot viewport into suspend calls that a snapshotter
 * can run in order. createViewport builds a viewport with the app's basemap, locale, fonts and no
 * attribution. move then positions it either from a center and zoom or by fitting bounds.
 * awaitLoaded suspends until every source is ready and then every layer has stopped loading. Both
 * waits subscribe to change events and dispose those subscriptions when they resume or are
 * cancelled.
 */
package com.weather.corgikit.maps.snapshot

import android.content.Context
import com.weather.corgikit.maps.config.BoundsMapViewportConfiguration
import com.weather.corgikit.maps.config.CenterMapViewportConfiguration
import com.weather.corgikit.maps.config.MapLocalization
import com.weather.corgikit.maps.config.MapViewportConfiguration
import com.weather.corgikit.maps.config.standardBasemap
import com.weather.corgikit.sdui.utils.mapboxFontMap
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Padding
import com.weather.pangea.core.Size
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.map.MapViewport
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.map.ViewOptions
import com.weather.pangea.mapbox.MapboxViewportOptions
import com.weather.pangea.mapbox.snapshot.MapboxSnapshotViewport
import com.weather.pangea.mapbox.snapshot.SnapshotDisplayMetrics
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.yield

internal suspend fun createViewport(
    apiKey: String,
    styleUrl: String,
    localization: MapLocalization,
    context: Context
): MapboxSnapshotViewport {
    // The creation callback is asynchronous; if the caller was cancelled before it fires, the new
    // viewport is disposed instead of being returned, so it is not left open.
    return suspendCancellableCoroutine { continuation ->
        val displayMetrics = SnapshotDisplayMetrics(
            imageSize = Size(100.0, 100.0),
            mapDensity = context.resources.displayMetrics.density.toDouble()
        )
        val viewportOptions = MapViewportOptions().apply {
            basemap = standardBasemap(styleUrl)
            locale = localization.locale
            worldView = localization.worldView
        }
        val mapboxViewportOptions = MapboxViewportOptions().apply {
            fonts += mapboxFontMap
            // Lets labels from different sources avoid overlapping one another.
            crossSourceCollisions = true
            attribution.isEnabled = false
        }
        MapboxSnapshotViewport.create(
            context = context,
            displayMetrics = displayMetrics,
            accessToken = apiKey,
            mapOptions = viewportOptions,
            mapboxOptions = mapboxViewportOptions
        ) { viewport ->
            if (continuation.isActive) {
                continuation.resume(viewport)
            } else {
                viewport.dispose()
            }
        }
    }
}

/**
 * Center configurations go to a direct move with the given zoom, while bounds configurations are
 * fitted with the same padding on three sides and a separate bottom padding.
 */
internal fun MapboxSnapshotViewport.move(configuration: MapViewportConfiguration) {
    when (configuration) {
        is CenterMapViewportConfiguration -> {
            move(
                view = ViewOptions(
                    geoCenter = GeoPoint(
                        configuration.longitude,
                        configuration.latitude
                    ),
                    zoomLevel = configuration.zoomLevel
                )
            )
        }
        is BoundsMapViewportConfiguration -> {
            fit(
                bounds = GeoBounds(
                    configuration.west,
                    configuration.south,
                    configuration.east,
                    configuration.north
                ),
                padding = Padding(
                    top = configuration.padding,
                    right = configuration.padding,
                    bottom = configuration.bottomPadding,
                    left = configuration.padding
                )
            )
        }
    }
}

/**
 * Sources are awaited before layers, and yield gives other coroutines a turn and a cancellation
 * check after each wait.
 */
internal suspend fun MapViewport.awaitLoaded() {
    awaitSourcesReady(this)
    yield()
    awaitLayersLoaded(this)
    yield()
}

private suspend fun awaitSourcesReady(viewport: MapViewport) {
    // Returning early avoids subscribing when every source is already ready.
    if (getAllSourcesReady(viewport)) return
    suspendCancellableCoroutine<Unit> { continuation ->
        val disposables = CompositeDisposable()
        // Only sources that are not yet ready are watched, and each ready event rechecks all
        // sources. So with three pending sources, the wait resumes after the last of them reports
        // ready.
        for (source in viewport.sources.values) {
            if (!source.isReady) {
                disposables += source.ready.subscribe {
                    if (getAllSourcesReady(viewport)) {
                        disposables.dispose()
                        continuation.resume(Unit)
                    }
                }
            }
        }
        // Disposing the subscriptions on cancellation stops ready events from reaching a cancelled
        // continuation.
        continuation.invokeOnCancellation {
            disposables.dispose()
        }
    }
}

private suspend fun awaitLayersLoaded(viewport: MapViewport) {
    if (getAllLayersLoaded(viewport)) return
    suspendCancellableCoroutine<Unit> { continuation ->
        val disposables = CompositeDisposable()
        // Every layer is watched, and each loaded event rechecks all layers, so the wait resumes
        // only once none is still loading.
        for (layer in viewport.layers.items.values) {
            disposables += layer.loaded.subscribe {
                if (getAllLayersLoaded(viewport)) {
                    disposables.dispose()
                    continuation.resume(Unit)
                }
            }
        }
        continuation.invokeOnCancellation {
            disposables.dispose()
        }
    }
}

private fun getAllSourcesReady(viewport: MapViewport): Boolean {
    // An empty source map counts as ready, so a viewport with no sources does not wait.
    return viewport.sources.values.all { it.isReady }
}

private fun getAllLayersLoaded(viewport: MapViewport): Boolean {
    // A layer counts as loaded once its isLoading flag is false; with no layers this is true.
    return viewport.layers.items.values.all { !it.isLoading }
}
