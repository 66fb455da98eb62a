/*
 * Turns serialized data named "TextMarker" into a TextMarker overlay that places text at one
 * geographic point. Geometry and style use custom serializers.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.overlay.TextMarker
import com.weather.pangea.visual.TextStyle

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("TextMarker")
internal class TextMarkerDto(
    @Serializable(with = GeoPointSerializer::class)
    private val geometry: GeoPoint,
    private val text: String,
    private val style: NullForUndefined<@Serializable(with = TextStyleSerializer::class) TextStyle> = NullForUndefined(null),
    private val options: OverlayOptionsDto = OverlayOptionsDto()
) : OverlayDto() {
    /**
     * The style is merged into the options before construction, and applyOptions then runs on the
     * built marker.
     */
    override fun toOverlay(): TextMarker =
        TextMarker(text, geometry, options.toOptions(style.value)).applyOptions(options)
}
