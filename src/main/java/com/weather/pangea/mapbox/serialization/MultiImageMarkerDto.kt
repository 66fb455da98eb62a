/*
 * Holds a multi-point marker's geometry, optional image style and overlay options in serializable
 * form, and rebuilds a MultiImageMarker from them. The style travels through the options
 * conversion rather than being set on the marker directly.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.overlay.MultiImageMarker
import com.weather.pangea.visual.ImageStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Serialization-friendly wrapper for [MultiImageMarker] instances. */
@Serializable
@SerialName("MultiImageMarker")
internal class MultiImageMarkerDto(
    @Serializable(MultiGeoPointSerializer::class)
    val geometry: MultiGeoPoint,
    val style: NullForUndefined<@Serializable(ImageStyleSerializer::class) ImageStyle> = NullForUndefined(null),
    val options: OverlayOptionsDto = OverlayOptionsDto()
) : OverlayDto() {
    /**
     * The style value is null when the default wrapper is used; applyOptions then applies the same
     * options again to the built marker.
     */
    override fun toOverlay(): MultiImageMarker =
        MultiImageMarker(geometry, options.toOptions(style.value)).applyOptions(options)
}
