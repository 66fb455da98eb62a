/*
 * Holds the JSON form of a multi-point text marker, tagged "MultiTextMarker", and turns it into a
 * MultiTextMarker overlay.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.overlay.MultiTextMarker
import com.weather.pangea.visual.TextStyle

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MultiTextMarker")
internal class MultiTextMarkerDto(
    @Serializable(with = MultiGeoPointSerializer::class)
    private val geometry: MultiGeoPoint,
    private val text: String,
    private val style: NullForUndefined<@Serializable(with = TextStyleSerializer::class) TextStyle> = NullForUndefined(null),
    private val options: OverlayOptionsDto = OverlayOptionsDto(),
) : OverlayDto() {
    /**
     * The style, null when absent, goes into the options conversion, and the same options are
     * applied again to the built marker.
     */
    override fun toOverlay(): MultiTextMarker {
        return MultiTextMarker(
            text,
            geometry,
            options.toOptions(style.value),
        ).applyOptions(options)
    }
}
