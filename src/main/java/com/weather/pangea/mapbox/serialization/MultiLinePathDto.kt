/*
 * Turns a decoded overlay record tagged "MultiLinePath" into a MultiLinePath overlay. The geometry
 * and line style are read through their own serializers, and the overlay options fill in whatever
 * the record left out.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.MultiGeoLine
import com.weather.pangea.overlay.MultiLinePath
import com.weather.pangea.visual.LineStyle
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("MultiLinePath")
internal class MultiLinePathDto(
    @Serializable(with = MultiGeoLineSerializer::class) private val geometry: MultiGeoLine,
    private val style: NullForUndefined<@Serializable(with = LineStyleSerializer::class) LineStyle> = NullForUndefined(null),
    private val options: OverlayOptionsDto = OverlayOptionsDto()
) : OverlayDto() {
    override fun toOverlay(): MultiLinePath {
        // The options object is used twice: once to build the constructor's options from the
        // style, then again on the built overlay.
        return MultiLinePath(geometry, options.toOptions(style.value)).applyOptions(options)
    }
}
