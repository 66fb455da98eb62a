/*
 * Adds a GeoJSON source to the map style as soon as it is constructed, then pushes each changed
 * feature string to it straight away. The most recently applied string is kept, so passing
 * identical text again does not update the style.
 */
package com.weather.pangea.mapbox.overlay

import com.mapbox.maps.Style
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.mapbox.internal.addGeoJsonSource
import com.weather.pangea.mapbox.internal.updateGeoJson

/**
 * A [SourceThrottle] implementation which applies changed source features immediately, without throttling.
 */
internal class NonThrottleSourceThrottle(
  private val mapboxStyle: Style,
  private val sourceId: String,
  private var features: String
) : SourceThrottle, Disposable by SimpleDisposable() {

  init {
    mapboxStyle.addGeoJsonSource(sourceId, features)
  }

  override fun setFeatures(features: String) {
    // The strings are compared by content, so a new String with the same characters does not
    // update the source.
    if (this.features != features) {
      this.features = features
      mapboxStyle.updateGeoJson(sourceId, features)
    }
  }
}
