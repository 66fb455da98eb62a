@file:JvmName("MapboxViewportCommon")
@file:JvmMultifileClass

package com.weather.pangea.mapbox

import com.weather.pangea.map.MapProjection
import com.weather.pangea.map.MapView
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.mapbox.internal.PROJECTION_GLOBE
import com.weather.pangea.mapbox.internal.PROJECTION_MERCATOR
import com.weather.pangea.mapbox.internal.mapboxFactory

/**
 * Creates a Mapbox viewport, completes its creation with [mapOptions] and then passes it to [callback].
 */
internal fun createMapboxViewportAndApplyAutomation(
  mapView: MapView,
  accessToken: String,
  mapOptions: MapViewportOptions,
  mapboxOptions: MapboxViewportOptions,
  callback: (MapboxViewport) -> Unit
) {
  // completeCreate runs before the callback, so the callback only ever receives a viewport already
  // configured with mapOptions.
  createMapboxViewport(mapView, accessToken, mapOptions, mapboxOptions) { viewport ->
    viewport.completeCreate(mapOptions)
    callback(viewport)
  }
}

/**
 * Applies the locale and world view of these options to the Mapbox settings service.
 */
fun MapViewportOptions.setupMapboxSettings() {
  // The settings service is created only when a locale or a world view is set; with both null,
  // nothing is touched.
  if (locale != null || worldView != null) {
    val service = mapboxFactory.createMapboxSettingsService()

    locale?.let {
      service.setLocale(it)
    }
    worldView?.let {
      service.setWorldView(it)
    }
  }
}

/**
 * Converts a [MapProjection] to a platform-specific type for the Mapbox MapView
 */
fun MapProjection.toMapbox(): Any = when (this) {
  // This when has no else branch, so adding a MapProjection value will not compile until it is
  // mapped here.
  MapProjection.MERCATOR -> PROJECTION_MERCATOR
  MapProjection.GLOBE -> PROJECTION_GLOBE
}
