/*
 * Defines how feature text is passed to a map source, and every implementation is also Disposable.
 */
package com.weather.pangea.mapbox.overlay

import com.weather.pangea.core.Disposable

interface SourceThrottle : Disposable{
  fun setFeatures(features: String)
}
