/*
 * Describes the text style fields read from serialized input, each with a default used when its
 * key is absent, and converts them into a TextStyle. Custom serializers parse fields such as
 * alignment, color, font, opacity and offset, while the nested stroke is its own DTO and is
 * converted along with the rest.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Padding
import com.weather.pangea.core.Point
import com.weather.pangea.visual.Alignment
import com.weather.pangea.visual.Anchor
import com.weather.pangea.visual.BLACK
import com.weather.pangea.visual.Direction
import com.weather.pangea.visual.Font
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.TextStyle

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so any subset of keys decodes, and a missing background or stroke
 * stays null. The font and offset defaults come from shared top-level values.
 */
@Serializable
internal class TextStyleDto(
    @Serializable(with = AlignmentSerializer::class) private val alignment: Alignment = Alignment.CENTER,
    @Serializable(with = AnchorSerializer::class) private val anchor: Anchor = Anchor.CENTER,
    @Serializable(with = ImageStyleSerializer::class) private val background: ImageStyle? = null,
    @Serializable(with = ColorSerializer::class) private val color: Int = BLACK,
    @Serializable(with = DirectionSerializer::class) private val fit: Direction = Direction.NONE,
    @Serializable(with = FontSerializer::class) private val font: Font = DEFAULT_FONT,
    private val letterSpacing: Double = 0.0,
    private val lineHeight: Double = 1.2,
    private val maximumWidth: Double = 10.0,
    @Serializable(with = PointSerializer::class) private val offset: Point = DEFAULT_OFFSET,
    @Serializable(with = OpacitySerializer::class) private val opacity: Double = 1.0,
    @Serializable(with = PaddingSerializer::class) private val padding: Padding = Padding.NONE,
    private val rotation: Double = 0.0,
    private val size: Double = 14.0,
    private val stroke: StrokeStyleDto? = null,
) {
    /**
     * Copies each field across unchanged; the stroke is converted only when present, otherwise the
     * TextStyle gets null.
     */
    internal fun toStyle() = TextStyle(
        alignment = alignment,
        anchor = anchor,
        background = background,
        color = color,
        fit = fit,
        font = font,
        letterSpacing = letterSpacing,
        lineHeight = lineHeight,
        maximumWidth = maximumWidth,
        offset = offset,
        opacity = opacity,
        padding = padding,
        rotation = rotation,
        size = size,
        stroke = stroke?.toStyle()
    )
}
