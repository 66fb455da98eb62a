/*
 * Turns a decoded overlay record tagged "MultiPolygonExtrusion" into a MultiPolygonExtrusion
 * overlay, built the same way as the other overlay records. The multi-polygon geometry and
 * fill-extrusion style each go through their own serializer.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.MultiGeoPolygon
import com.weather.pangea.overlay.MultiPolygonExtrusion
import com.weather.pangea.visual.FillExtrusionStyle
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("MultiPolygonExtrusion")
internal class MultiPolygonExtrusionDto(
    @Serializable(with = MultiGeoPolygonSerializer::class) private val geometry: MultiGeoPolygon,
    private val style: NullForUndefined<@Serializable(with = FillExtrusionStyleSerializer::class) FillExtrusionStyle> = NullForUndefined(null),
    private val options: OverlayOptionsDto = OverlayOptionsDto()
) : OverlayDto() {

    override fun toOverlay(): MultiPolygonExtrusion {
        // The overlay is built with options derived from the style, and then applyOptions runs
        // with the same options object on the finished overlay.
        return MultiPolygonExtrusion(geometry, options.toOptions(style.value)).applyOptions(options)
    }
}
