/*
 * Decodes the two optional parts of a fill-extrusion style and combines them into one style.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.ExtrusionStyle
import com.weather.pangea.visual.FillExtrusionStyle
import com.weather.pangea.visual.FillStyle
import kotlinx.serialization.Serializable

@Serializable
internal class FillExtrusionStyleDto(
    private val extrusion: NullForUndefined<ExtrusionStyleDto> = NullForUndefined(null),

    private val fill: NullForUndefined<FillStyleDto> = NullForUndefined(null),
) {
    internal fun toStyle(): FillExtrusionStyle {
        // Each part falls back to its own DEFAULT independently, so a payload with only fill keeps
        // the default extrusion.
        val extrusionStyle = this.extrusion.value?.toStyle() ?: ExtrusionStyle.DEFAULT
        val fillStyle = this.fill.value?.toStyle() ?: FillStyle.DEFAULT
        return FillExtrusionStyle(extrusionStyle, fillStyle)
    }
}
