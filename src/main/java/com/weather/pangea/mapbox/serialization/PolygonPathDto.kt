/*
 * Describes a PolygonPath overlay in serialized form, picked out by the "PolygonPath" serial name,
 * with an optional ShapeStyle and default overlay options.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoPolygon
import com.weather.pangea.overlay.PolygonPath
import com.weather.pangea.visual.ShapeStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("PolygonPath")
internal class PolygonPathDto(
  @Serializable(with = GeoPolygonSerializer::class)
  private val geometry: GeoPolygon,
  private val style: NullForUndefined<@Serializable(with = ShapeStyleSerializer::class) ShapeStyle> =
    NullForUndefined(null),
  private val options: OverlayOptionsDto = OverlayOptionsDto()
) : OverlayDto() {
  /**
   * A missing style yields a null style.value. The options are used twice: once merged with the
   * style into the overlay's options, then again through applyOptions.
   */
  override fun toOverlay(): PolygonPath = PolygonPath(
    geometry = geometry,
    options = options.toOptions(style.value)
  ).applyOptions(options)
}
