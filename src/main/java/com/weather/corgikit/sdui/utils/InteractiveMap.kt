/*
 * Embeds a Pangea MapView, backed by a Mapbox viewport, into Compose and ties its lifetime to the
 * composition. InteractiveMap takes a remembered view from rememberMapView and hosts it through
 * AndroidView. rememberMapView builds the view once from the initial camera, style and
 * localization. An effect keyed on that view then registers it with the lifecycle and creates the
 * Mapbox viewport, which arrives in a callback and is passed to a handoff object that wraps the
 * caller's ready and released callbacks. On disposal, the handoff is released before the view is
 * unregistered and destroyed.
 */
package com.weather.corgikit.sdui.utils

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.maps.config.MapLocalization
import com.weather.corgikit.maps.config.standardBasemap
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.map.MapView
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.mapbox.MapboxViewport
import com.weather.pangea.mapbox.MapboxViewportOptions
import com.weather.pangea.visual.Font
import com.weather.pangea.visual.FontWeight
import com.weather.util.logging.Logger

import org.koin.androidx.compose.get

private const val TAG = "InteractiveMap"

/**
 * Maps a medium-weight font description to the font name string that the Mapbox viewport receives
 * through its fonts option.
 */
val mapboxFontMap = mapOf(
    Font("IBM Plex Sans", FontWeight.W500) to "IBM Plex Sans Medium",
)

@Composable
fun InteractiveMap(
    mapBoxApiKey: String,
    longitude: Double,
    latitude: Double,
    zoomLevel: Double,
    styleUrl: String,
    localization: MapLocalization,
    onMapCreated: (MapboxViewport) -> Unit,
    onMapReleased: (MapboxViewport) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val mapView = rememberMapView(
        latitude = latitude,
        longitude = longitude,
        zoomLevel = zoomLevel,
        mapBoxApiKey = mapBoxApiKey,
        styleUrl = styleUrl,
        localization = localization,
        context = context,
        viewportReady = onMapCreated,
        viewportReleased = onMapReleased,
    )

    // The same remembered MapView is handed to the AndroidView on every composition
    AndroidView(
        factory = { mapView },
        modifier = modifier,
    )
}

@Composable
fun rememberMapView(
    latitude: Double,
    longitude: Double,
    zoomLevel: Double,
    mapBoxApiKey: String,
    styleUrl: String,
    localization: MapLocalization,
    context: Context,
    logger: Logger = get(),
    viewportReady: (MapboxViewport) -> Unit,
    viewportReleased: (MapboxViewport) -> Unit,
): MapView {
    logger.d(TAG, LoggingMetaTags.pangea) {
        "rememberMapView latitude=$latitude, longitude=$longitude, zoomLevel=$zoomLevel"
    }
    // Holding the callbacks as updated state lets the lambdas inside the effect call whichever
    // callbacks the latest composition passed, without restarting the effect or recreating the
    // viewport.
    val readyCallbackState = rememberUpdatedState(viewportReady)
    val releasedCallbackState = rememberUpdatedState(viewportReleased)
    // remember has no keys, so later changes to latitude, longitude, zoomLevel, styleUrl or
    // localization neither rebuild nor move the view; only the first composition's values are
    // used.
    val view = remember {
        MapView(
            context,
            MapViewportOptions().apply {
                basemap = standardBasemap(styleUrl)
                locale = localization.locale
                worldView = localization.worldView
                maximumBounds = null
                geoCenter = GeoPoint(longitude = longitude, latitude = latitude)
                this.zoomLevel = zoomLevel
            },
        ).also {
            logger.i(TAG, LoggingMetaTags.pangea) { "New MapView instance=${it.hashCode()}" }
        }
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The key is the remembered view, which stays the same while this composable remains, so the
    // setup runs once and onDispose runs when the composable leaves.
    DisposableEffect(view) {
        // Registering the view as an observer lets lifecycle events of the hosting owner reach it
        // while the map is shown.
        lifecycle.addObserver(view)
        val mapboxViewportOptions = MapboxViewportOptions().apply {
            fonts += mapboxFontMap
            crossSourceCollisions = true
        }

        val handoff = MapViewportHandoff<MapboxViewport>(
            { readyCallbackState.value.invoke(it) },
            { releasedCallbackState.value.invoke(it) },
        )
        MapboxViewport.create(
            mapView = view,
            accessToken = mapBoxApiKey,
            mapboxOptions = mapboxViewportOptions,
            callback = { viewport ->
                logger.i(TAG, LoggingMetaTags.pangea) { "creating mapview port" }
                handoff.deliver(viewport)
            },
        )

        onDispose {
            logger.i(TAG, LoggingMetaTags.pangea) { "Disposing MapView" }
            handoff.release()
            lifecycle.removeObserver(view)
            view.onDestroy()
        }
    }
    return view
}
