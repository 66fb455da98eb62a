/*
 * Holds mutable settings for a location layer, with one setter-style method per field. Each with*
 * method assigns its argument and returns this same instance through apply, so calls chain on one
 * object and no copy is made. Zoom and time ranges default to the Layer defaults, and the slot
 * defaults to the top slot. Sliding, the puck, its shadow and accuracy start enabled, while
 * bearing starts disabled with the course source. The pulse color starts set, and the three style
 * fields start null.
 */
package com.weather.pangea.layer.location

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.colorOfInt
import kotlin.time.Instant

class LocationLayerOptions {

  var id: String? = null
  var opacity: Double = 1.0
  var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
  var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
  var slot = LayerSlot.TOP

  var slidingEnabled: Boolean = true
  var puckEnabled: Boolean = true
  var puckShadowEnabled: Boolean = true
  var accuracyEnabled: Boolean = true
  var bearingEnabled: Boolean = false
  var bearingSource = LocationLayer.BearingSource.COURSE

  /**
   * Built by colorOfInt from a fixed packed int; withPulseColor(null) clears it, since the field
   * is nullable.
   */
  var pulseColor: Int? = colorOfInt(-11890462)
  var puckImage: ImageStyle? = null
  var accuracyRing: ShapeStyle? = null
  var bearingImage: ImageStyle? = null

  /**
   * The options object is changed in place, so later calls on a shared instance also affect anyone
   * still holding it.
   */
  fun withId(id: String?) = apply { this.id = id }

  fun withOpacity(opacity: Double) = apply { this.opacity = opacity }

  fun withZoomRange(zoomRange: DoubleRange) = apply { this.zoomRange = zoomRange }

  fun withTimeRange(timeRange: ComparableRange<Instant>) = apply { this.timeRange = timeRange }

  fun withSlot(slot: LayerSlot) = apply { this.slot = slot }

  fun withSlidingEnabled(slidingEnabled: Boolean) = apply { this.slidingEnabled = slidingEnabled }

  fun withPuckEnabled(puckEnabled: Boolean) = apply { this.puckEnabled = puckEnabled }

  fun withPuckShadowEnabled(puckShadowEnabled: Boolean) =
      apply { this.puckShadowEnabled = puckShadowEnabled }

  fun withAccuracyEnabled(accuracyEnabled: Boolean) =
      apply { this.accuracyEnabled = accuracyEnabled }

  fun withBearingEnabled(bearingEnabled: Boolean) = apply { this.bearingEnabled = bearingEnabled }

  fun withBearingSource(bearingSource: LocationLayer.BearingSource) =
      apply { this.bearingSource = bearingSource }

  /**
   * Passing null here replaces the default pulse color with null rather than restoring it.
   */
  fun withPulseColor(pulseColor: Int?) = apply { this.pulseColor = pulseColor }

  fun withPuckImage(puckImage: ImageStyle?) = apply { this.puckImage = puckImage }

  fun withAccuracyRing(accuracyRing: ShapeStyle?) = apply { this.accuracyRing = accuracyRing }

  fun withBearingImage(bearingImage: ImageStyle?) = apply { this.bearingImage = bearingImage }
}
