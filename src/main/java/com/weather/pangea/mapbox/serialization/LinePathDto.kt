/*
 * Describes a serialized LinePath overlay: a GeoLine geometry read with GeoLineSerializer, plus a
 * style and options that fall back to defaults when absent.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoLine
import com.weather.pangea.overlay.LinePath
import com.weather.pangea.visual.LineStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("LinePath")
class LinePathDto(
    @Serializable(with = GeoLineSerializer::class)
    private val geometry: GeoLine,
    private val style: NullForUndefined<@Serializable(with = LineStyleSerializer::class) LineStyle> = NullForUndefined(null),
    private val options: OverlayOptionsDto = OverlayOptionsDto()
) : OverlayDto() {
    /**
     * The unwrapped style, null when omitted, feeds the options conversion, and the same options
     * are then applied to the built path.
     */
    override fun toOverlay(): LinePath = LinePath(geometry, options.toOptions(style.value)).applyOptions(options)
}
