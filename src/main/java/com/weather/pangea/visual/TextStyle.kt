package com.weather.pangea.visual

import com.weather.pangea.core.Padding
import com.weather.pangea.core.Point

/**
 * A style configuration for text rendering.
 *
 * @property size Text size. Must be greater than or equal to 0.0
 * @property color Text color
 * @property stroke Optional stroke outline style for the text
 * @property rotation Text rotation
 * @property opacity Text opacity
 * @property offset Offset of the text
 * @property anchor Anchor point for text positioning
 * @property alignment Text alignment
 * @property font Font configuration
 * @property maximumWidth Maximum text width before wrapping. Must be greater than 0.0
 * @property lineHeight Spacing between lines of text. Must be greater than 0.0
 * @property letterSpacing Spacing between characters. Must be greater than or equal to 0.0
 * @property background Optional background image style
 * @property fit Direction for fitting the background to the text
 * @property padding Padding around the text content
 *
 * @see TextStyleOptions
 */
public data class TextStyle(
/*
 * Text size
 */
    val size: Double = 14.0,
/*
 * Text color
 */
    val color: Int = DEFAULT_TEXT_COLOR,
/*
 * Text stroke
 */
    val stroke: StrokeStyle? = null,
/*
 * Text rotation.
 */
    val rotation: Double = 0.0,
/*
 * Text opacity.
 */
    val opacity: Double = 1.0,
/*
 * Text offset.
 */
    val offset: Point = DEFAULT_OFFSET,
/*
 * Text anchor.
 */
    val anchor: Anchor = Anchor.CENTER,
/*
 * Alignment of the text.
 */
    val alignment: Alignment = Alignment.CENTER,
/*
 * Font stack.
 */
    val font: Font = DEFAULT_FONT,
/*
 * The maximum width that a line of text can be before wrapping.
 */
    val maximumWidth: Double = 10.0,
/*
 * The spacing between lines of text.
 */
    val lineHeight: Double = 1.2,
/*
 * The spacing between characters.
 */
    val letterSpacing: Double = 0.0,
/*
 * Background image style.
 */
    val background: ImageStyle? = null,
/*
 * Text fit
 */
    val fit: Direction = Direction.NONE,
/*
 * Text padding.
 */
    val padding: Padding = Padding.NONE
) : Style {

    /**
     * Runs on every construction path, including the options constructor and both copy forms. No
     * TextStyle exists with size or letterSpacing below 0.0, or with lineHeight or maximumWidth at
     * or below 0.0. Rotation and color are not checked.
     */
    init {
        requireValidOpacity(opacity)
        requireNonNegative(size, "size")
        requirePositive(lineHeight, "lineHeight")
        requireNonNegative(letterSpacing, "letterSpacing")
        requirePositive(maximumWidth, "maximumWidth")
    }

    public companion object {
        /**
         * Exposed as a static field so Java callers read TextStyle.DEFAULT directly. It holds the
         * parameter defaults.
         */
        @JvmField
        public val DEFAULT: TextStyle = TextStyle()
    }

    /**
     * The options already check these values on assignment, and the init block checks them again
     * here.
     */
    public constructor(options: TextStyleOptions) : this(
        size = options.size,
        color = options.color,
        stroke = options.stroke,
        rotation = options.rotation,
        opacity = options.opacity,
        offset = options.offset,
        anchor = options.anchor,
        alignment = options.alignment,
        font = options.font,
        maximumWidth = options.maximumWidth,
        lineHeight = options.lineHeight,
        letterSpacing = options.letterSpacing,
        background = options.background,
        fit = options.fit,
        padding = options.padding
    )

    /**
     * Seeds the options with this style's current values before running update, so only fields
     * assigned in update change. For example, copy { size = 20.0 } keeps every other value. A
     * property added to TextStyle needs a line here too, or copies reset it to its default.
     */
    public fun copy(update: TextStyleOptions.() -> Unit): TextStyle {
        val option = TextStyleOptions()
        option.size = size
        option.color = color
        option.stroke = stroke
        option.rotation = rotation
        option.opacity = opacity
        option.offset = offset
        option.anchor = anchor
        option.alignment = alignment
        option.font = font
        option.maximumWidth = maximumWidth
        option.lineHeight = lineHeight
        option.letterSpacing = letterSpacing
        option.background = background
        option.fit = fit
        option.padding = padding
        // An invalid assignment inside update throws from the option's setter, before any
        // TextStyle is built.
        option.update()
        return TextStyle(option)
    }

    // The color is printed in hexadecimal form.
    override fun toString(): String =
        "TextStyle(size=$size, color=${color.hexadecimal}, stroke=$stroke, rotation=$rotation, " +
            "opacity=$opacity, offset=$offset, anchor=$anchor, alignment=$alignment, font=$font, " +
            "maximumWidth=$maximumWidth, lineHeight=$lineHeight, letterSpacing=$letterSpacing, " +
            "background=$background, fit=$fit, padding=$padding)"
}
