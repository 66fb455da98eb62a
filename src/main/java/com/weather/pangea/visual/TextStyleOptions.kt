/*
 * Holds text style settings in mutable form so a TextStyle can be built step by step. A style is
 * built either through TextStyle(options) or through TextStyle.copy, which loads an existing
 * style's values, runs the caller's update block, then builds a new style. Size, opacity, maximum
 * width, line height and letter spacing use PropertyDelegates.precondition with the same require
 * checks that TextStyle's init runs, so a bad value fails when it is assigned rather than at build
 * time. Every with* setter returns this same instance so calls can be chained.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.Padding
import com.weather.pangea.core.Point
import com.weather.pangea.core.PropertyDelegates

/**
 * TextStyle copies each value out when it is built, so changing an options object afterwards does
 * not alter styles already built from it.
 */
public class TextStyleOptions {
    /**
     * Text size.
     */
    public var size: Double by PropertyDelegates.precondition(14.0) { requireNonNegative(it, "size") }

    /**
     * Text color.
     */
    public var color: Int = DEFAULT_TEXT_COLOR

    /**
     * Text stroke
     */
    public var stroke: StrokeStyle? = null

    /**
     * Text rotation.
     */
    public var rotation: Double = 0.0

    /**
     * Text opacity.
     */
    public var opacity: Double by PropertyDelegates.precondition(1.0) { requireValidOpacity(it) }

    /**
     * Text offset.
     */
    public var offset: Point = DEFAULT_OFFSET

    /**
     * Text anchor.
     */
    public var anchor: Anchor = Anchor.CENTER

    /**
     * Alignment of the text.
     */
    public var alignment: Alignment = Alignment.CENTER

    /**
     * Font stack.
     */
    public var font: Font = DEFAULT_FONT

    /**
     * The maximum width that a line of text can be before wrapping.
     */
    public var maximumWidth: Double by PropertyDelegates.precondition(10.0) { requirePositive(it, "maximumWidth") }

    /**
     * The spacing between lines of text.
     */
    public var lineHeight: Double by PropertyDelegates.precondition(1.2) { requirePositive(it, "lineHeight") }

    /**
     * The spacing between characters.
     */
    public var letterSpacing: Double by PropertyDelegates.precondition(0.0) { requireNonNegative(it, "letterSpacing") }

    /**
     * Background image style.
     */
    public var background: ImageStyle? = null

    /**
     * Text fit
     */
    public var fit: Direction = Direction.NONE

    /**
     * Text padding.
     */
    public var padding: Padding = Padding.NONE



    /**
     * Goes through the size delegate, so withSize(-1.0) is rejected here while withSize(0.0) is
     * accepted.
     */
    public fun withSize(size: Double): TextStyleOptions {
        this.size = size
        return this
    }

    /**
     * Color has no check, so any Int is stored.
     */
    public fun withColor(color: Int): TextStyleOptions {
        this.color = color
        return this
    }

    /**
     * Null is allowed and leaves the text without a stroke style.
     */
    public fun withStroke(stroke: StrokeStyle?): TextStyleOptions {
        this.stroke = stroke
        return this
    }

    /**
     * Rotation has no range check, so values such as 720.0 or -45.0 are stored unchanged.
     */
    public fun withRotation(rotation: Double): TextStyleOptions {
        this.rotation = rotation
        return this
    }

    /**
     * The opacity delegate runs requireValidOpacity on each assignment.
     */
    public fun withOpacity(opacity: Double): TextStyleOptions {
        this.opacity = opacity
        return this
    }

    public fun withOffset(offset: Point): TextStyleOptions {
        this.offset = offset
        return this
    }

    public fun withAnchor(anchor: Anchor): TextStyleOptions {
        this.anchor = anchor
        return this
    }

    public fun withAlignment(alignment: Alignment): TextStyleOptions {
        this.alignment = alignment
        return this
    }

    public fun withFont(font: Font): TextStyleOptions {
        this.font = font
        return this
    }

    /**
     * Must be strictly positive, so withMaximumWidth(0.0) is rejected, unlike letter spacing,
     * where 0.0 is the default.
     */
    public fun withMaximumWidth(maximumWidth: Double): TextStyleOptions {
        this.maximumWidth = maximumWidth
        return this
    }

    /**
     * Also strictly positive; the default of 1.2 passes.
     */
    public fun withLineHeight(lineHeight: Double): TextStyleOptions {
        this.lineHeight = lineHeight
        return this
    }

    /**
     * Non-negative only, so 0.0 is accepted and -0.5 is rejected.
     */
    public fun withLetterSpacing(letterSpacing: Double): TextStyleOptions {
        this.letterSpacing = letterSpacing
        return this
    }

    /**
     * Null is allowed and leaves the text with no background image.
     */
    public fun withBackground(background: ImageStyle?): TextStyleOptions {
        this.background = background
        return this
    }

    public fun withFit(fit: Direction): TextStyleOptions {
        this.fit = fit
        return this
    }

    public fun withPadding(padding: Padding): TextStyleOptions {
        this.padding = padding
        return this
    }
}
