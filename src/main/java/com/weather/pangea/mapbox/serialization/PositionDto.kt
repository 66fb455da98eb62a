/*
 * Holds position fields read by kotlinx.serialization and turns them into one PositionOptions
 * through toOptions. The first six fields feed ViewOptions and the last three feed CameraOptions.
 * Each field defaults to a NullForUndefined holding null and counts as set only when its value is
 * non-null. toOptions finds which group has any set field, rejects input that sets fields from
 * both groups, and builds the matching options type.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Point
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.map.CameraOptions
import com.weather.pangea.map.PositionOptions
import com.weather.pangea.map.ViewOptions

import kotlinx.serialization.Serializable

/**
 * Each field names its own serializer for the wrapped type, so a Double can be read as a bearing,
 * pitch or zoom level.
 */
@Serializable
class PositionDto(
  private val bearing: NullForUndefined<@Serializable(with = BearingSerializer::class) Double> = NullForUndefined(null),
  private val geoCenter: NullForUndefined<@Serializable(with = GeoPointSerializer::class) GeoPoint> = NullForUndefined(null),
  private val offset: NullForUndefined<@Serializable(with = PointSerializer::class) Point> = NullForUndefined(null),
  private val origin: NullForUndefined<@Serializable(with = PointSerializer::class) Point> = NullForUndefined(null),
  private val pitch: NullForUndefined<@Serializable(with = PitchSerializer::class) Double> = NullForUndefined(null),
  private val zoomLevel: NullForUndefined<@Serializable(with = ZoomLevelSerializer::class) Double> = NullForUndefined(null),
  private val altitude: NullForUndefined<@Serializable(with = DistanceSerializer::class) Distance> = NullForUndefined(null),
  private val position: NullForUndefined<@Serializable(with = GeoPointSerializer::class) GeoPoint> = NullForUndefined(null),
  private val target: NullForUndefined<@Serializable(with = GeoPointSerializer::class) GeoPoint> = NullForUndefined(null)
) {
  /**
   *  @throws IllegalArgumentException in case there is an ambiguity between a [CameraOptions] and [ViewOptions] object
   *  as we can't know which one to use
   */
  internal fun toOptions(): PositionOptions {
    val hasViewOptions = bearing.value != null || geoCenter.value != null || offset.value != null || origin.value != null || pitch.value != null || zoomLevel.value != null
    val hasCameraOptions = altitude.value != null || position.value != null || target.value != null
    // Example: zoomLevel 5 with altitude 100 makes both flags true, so require throws
    // IllegalArgumentException here.
    require(!(hasViewOptions && hasCameraOptions)) { "Position cannot be both a CameraOptions and a ViewOptions" }

    // The guard above means at most one flag is true. When no field is set, the else branch
    // returns a default ViewOptions rather than failing.
    return when {
      hasViewOptions -> ViewOptions(
        zoomLevel = zoomLevel.value,
        bearing = bearing.value,
        pitch = pitch.value,
        geoCenter = geoCenter.value,
        offset = offset.value,
        origin = origin.value
      )
      // All view fields are null on this path, so only the three camera values are passed.
      hasCameraOptions -> CameraOptions(
        position = position.value,
        target = target.value,
        altitude = altitude.value
      )
      else -> ViewOptions()
    }
  }
}
