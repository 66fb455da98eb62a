/*
 * Builds a Pangea map view once and embeds it with AndroidView. It drives the view through a
 * lifecycle registry that follows both the host lifecycle and the `visible` flag. Callbacks are
 * read through rememberUpdatedState, so long-lived observers always call the caller's latest
 * lambdas. The Mapbox viewport arrives asynchronously through a handoff that forwards it to
 * onMapCreated. On disposal, the handoff passes the viewport to onMapReleased, then the observers
 * are removed and the view is destroyed.
 */
package com.weather.corgikit.ui.impl.radar.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.weather.corgikit.maps.config.standardBasemap
import com.weather.corgikit.ui.impl.radar.RadarMapModel
import com.weather.corgikit.ui.stateless.components.overlayTestTag
import com.weather.pangea.map.MapView
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.mapbox.MapboxViewport
import com.weather.pangea.mapbox.MapboxViewportOptions
import com.weather.pangea.visual.Font
import com.weather.pangea.visual.FontWeight

/**
 * Android Compose host for the radar map.
 *
 * Embeds Pangea's [MapView] (plus a [MapboxViewport]) inside an [AndroidView].
 *
 * The MapView host ([mapView]) is remembered and survives recomposition of the [AndroidView], so
 * its lifecycle is decoupled from the Compose tree: it is driven by [RadarMapLifecycle] and
 * destroyed only when this composable leaves the tree.
 */
@Composable
fun RadarMapView(
    model: RadarMapModel,
    visible: Boolean,
    onMapCreated: (MapboxViewport) -> Unit,
    onMapReleased: (MapboxViewport) -> Unit,
    onStopped: () -> Unit,
    onResumed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Because these are state holders, the effects below are keyed only on owner and mapView and
    // do not restart when the caller passes new lambdas.
    val currentOnMapCreated = rememberUpdatedState(onMapCreated)
    val currentOnMapReleased = rememberUpdatedState(onMapReleased)
    val currentOnStopped = rememberUpdatedState(onStopped)
    val currentOnResumed = rememberUpdatedState(onResumed)
    // Lifecycle for the map view, fed with the parent lifecycle state and the `visible` flag.
    val mapLifecycle = remember { RadarMapLifecycle() }
    val owner = LocalLifecycleOwner.current.lifecycle
    // SideEffect runs after every committed composition, so the lifecycle sees a visibility change
    // only once that composition has been applied.
    SideEffect { mapLifecycle.setVisible(visible) }
    // Keyed on the owner, so a different host lifecycle unsubscribes the old observer and
    // subscribes the new one.
    DisposableEffect(owner) {
        // targetState turns an event into the state being entered, for example ON_PAUSE into
        // STARTED. Adding the observer replays events up to the owner's current state, so
        // parentState starts in sync.
        val parentObserver = LifecycleEventObserver { _, event ->
            mapLifecycle.setParentState(event.targetState)
        }
        owner.addObserver(parentObserver)
        onDispose { owner.removeObserver(parentObserver) }
    }
    // The Pangea MapView. A plain View has no lifecycle of its own, so it must be driven
    // explicitly. Being remembered, it survives recomposition.
    val mapView = remember {
        // The model's fields are read only on first composition. Later changes to style, center or
        // zoom do not reach these options.
        MapView(
            context,
            MapViewportOptions().apply {
                basemap = standardBasemap(model.styleUrl)
                locale = model.localization.locale
                worldView = model.localization.worldView
                maximumBounds = null
                geoCenter = model.center
                zoomLevel = model.zoom
            },
        )
    }
    DisposableEffect(mapView) {
        mapLifecycle.registry.addObserver(mapView)
        // Reports map stop and resume to the caller.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> currentOnStopped.value()
                Lifecycle.Event.ON_RESUME -> currentOnResumed.value()
                else -> Unit
            }
        }
        mapLifecycle.registry.addObserver(lifecycleObserver)

        val options = MapboxViewportOptions().apply {
            // With Kotlin's Map plus, an entry in RADAR_MAPBOX_FONTS replaces any existing entry
            // that has the same Font key.
            fonts = fonts + RADAR_MAPBOX_FONTS
            crossSourceCollisions = true
        }
        val viewportHandoff = RadarViewportHandoff<MapboxViewport>(
            onReady = { viewport -> currentOnMapCreated.value(viewport) },
            onReleased = { viewport -> currentOnMapReleased.value(viewport) },
        )
        // The factory callback may fire after onDispose. The handoff drops such late or
        // already-disposed viewports.
        MapboxViewport.create(mapView, model.mapboxKey, options) { viewport -> viewportHandoff.deliver(viewport) }
        onDispose {
            // Release runs first, so onMapReleased gets the viewport while the view still exists.
            // The observers are removed before onDestroy.
            viewportHandoff.release()
            mapLifecycle.registry.removeObserver(lifecycleObserver)
            mapLifecycle.registry.removeObserver(mapView)
            mapView.onDestroy()
        }
    }

    // The factory returns the remembered instance, so the same view is attached again instead of
    // being recreated.
    AndroidView(
        factory = { mapView },
        modifier = modifier.overlayTestTag("radarMap"),
    )
}

/**
 * Maps a Pangea Font description to the font name passed to Mapbox.
 */
private val RADAR_MAPBOX_FONTS = mapOf(
    Font("IBM Plex Sans", FontWeight.W500) to "IBM Plex Sans Medium",
)
