/*
 * Shows a static map snapshot built from a render-node map config. The first overload picks a view
 * location, turns the config into a MapConfiguration using the injected feature provider, and
 * keeps the last non-null result so a later null does not clear the map. The second overload draws
 * a gray box in inspection mode, the snapshot view when a configuration exists, and an empty box
 * otherwise.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode

import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.corgikit.maps.config.MapConfiguration
import com.weather.corgikit.maps.currentViewLocation
import com.weather.corgikit.maps.snapshot.MapSnapshotView
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.features.FeatureProvider
import com.weather.pangea.geography.GeoPoint
import com.weather.util.ui.testTagId

import org.koin.compose.koinInject

@Composable
public fun MapSnapshot(
    snapshotKey: String?,
    mapConfig: MapConfig,
    modifier: Modifier,
    basemap: MapBasemap? = null,
    isLive: Boolean = true,
    showRadar: Boolean = false,
    viewLocation: GeoPoint? = null,
) {
    val fallbackLocation = GeoPoint(0.0, 0.0)
    // Current map view location from app state, or 0,0 while none is known
    val resolvedViewLocation by rememberAppStateValue { currentViewLocation ?: fallbackLocation }
    // A caller-given viewLocation takes precedence over the app-state location, so the snapshot
    // can be pinned to a fixed point.
    val effectiveViewLocation = viewLocation ?: resolvedViewLocation
    val featureProvider: FeatureProvider = koinInject()
    val resolvedConfig = mapConfig.toMapConfiguration(
        featureProvider = featureProvider,
        location = effectiveViewLocation,
        basemap = basemap,
    )
    // Starts null and is only ever set to non-null values, so the first composition renders the
    // empty box until the effect below runs.
    val lastKnownConfig = remember { mutableStateOf<MapConfiguration?>(null) }
    val currentConfig = resolvedConfig.value
    // Keyed on the current resolved value: the effect reruns whenever it changes, and a change to
    // null leaves the previous configuration in place.
    LaunchedEffect(currentConfig) {
        if (resolvedConfig.value != null) {
            lastKnownConfig.value = resolvedConfig.value
        }
    }
    MapSnapshot(
        snapshotKey = snapshotKey,
        configuration = lastKnownConfig.value,
        modifier = modifier,
        showRadar = showRadar,
    )
}

@Composable
public fun MapSnapshot(
    snapshotKey: String?,
    configuration: MapConfiguration?,
    modifier: Modifier,
    showRadar: Boolean = false,
) {
    if (LocalInspectionMode.current) {
        Box(modifier = modifier.background(Color.Gray).testTagId("LocalInspectionModeCurrent"))
        return
    }
    if (configuration != null) {
        MapSnapshotView(
            key = snapshotKey,
            configuration = configuration,
            modifier = modifier,
        )
    } else {
        Box(modifier = modifier)
    }
}
