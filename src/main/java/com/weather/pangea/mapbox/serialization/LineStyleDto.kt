/*
 * Holds line-style properties decoded from serialized data and turns them into a LineStyle. Any
 * key missing from the input falls back to its default, such as width 1.0, opacity 1.0 and the
 * MAGENTA color. Cap, join, color and opacity are read through their own serializers.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.LineCap
import com.weather.pangea.visual.LineJoin
import com.weather.pangea.visual.LineStyle
import com.weather.pangea.visual.MAGENTA
import kotlinx.serialization.Serializable

@Serializable
@SuppressWarnings("MatchingDeclarationName")
internal class LineStyleDto(
    private val blur: Double = 0.0,
    @Serializable(with = LineCapSerializer::class) private val cap: LineCap = LineCap.BUTT,
    @Serializable(with = ColorSerializer::class) private val color: Int = MAGENTA,
    private val dashArray: List<Double>? = null,
    @Serializable(with = LineJoinSerializer::class) private val join: LineJoin = LineJoin.NONE,
    private val offset: Double = 0.0,
    @Serializable(with = OpacitySerializer::class) private val opacity: Double = 1.0,
    private val pattern: String? = null,
    private val width: Double = 1.0
) {
    /**
     * Arguments follow LineStyle's constructor order, not the declaration order above. Reordering
     * either side would silently swap Double values such as width, opacity, blur and offset.
     */
    internal fun toStyle(): LineStyle =
        LineStyle(color, width, opacity, cap, join, dashArray, pattern, blur, offset)
}
