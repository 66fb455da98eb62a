/*
 * Serial form of an image marker overlay, with the serial name "ImageMarker"; toOverlay turns the
 * decoded point geometry, optional image style and overlay options into an ImageMarker.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.overlay.ImageMarker
import com.weather.pangea.visual.ImageStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ImageMarker")
internal class ImageMarkerDto(
    @Serializable(with = GeoPointSerializer::class)
    private val geometry: GeoPoint,
    private val style: NullForUndefined<@Serializable(with = ImageStyleSerializer::class) ImageStyle> = NullForUndefined(null),
    private val options: OverlayOptionsDto = OverlayOptionsDto()
) : OverlayDto() {

    /**
     * The style value, which may be null, goes into the options build, and the same options are
     * then applied to the built marker.
     */
    override fun toOverlay(): ImageMarker = ImageMarker(
        geometry,
        options.toOptions(style.value)
    ).applyOptions(options)
}
