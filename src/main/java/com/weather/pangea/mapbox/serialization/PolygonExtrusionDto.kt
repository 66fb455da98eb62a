/*
 * Describes a PolygonExtrusion overlay in serialized form, picked out by the "PolygonExtrusion"
 * serial name within the OverlayDto hierarchy; toOverlay turns it into the runtime overlay.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoPolygon
import com.weather.pangea.overlay.PolygonExtrusion
import com.weather.pangea.visual.FillExtrusionStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("PolygonExtrusion")
internal class PolygonExtrusionDto(
  @Serializable(with = GeoPolygonSerializer::class)
  private val geometry: GeoPolygon,
  private val style: NullForUndefined<@Serializable(with = FillExtrusionStyleSerializer::class) FillExtrusionStyle> =
    NullForUndefined(null),
  private val options: OverlayOptionsDto = OverlayOptionsDto()
) : OverlayDto() {
  /**
   * style.value is null when the style was absent or null. The same options feed both the options
   * built with that style and the applyOptions call on the finished overlay.
   */
  override fun toOverlay(): PolygonExtrusion = PolygonExtrusion(
    geometry = geometry,
    options = options.toOptions(style.value)
  ).applyOptions(options)
}
