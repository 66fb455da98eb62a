package com.weather.pangea.visual

import com.weather.pangea.core.Point

/**
 * Provides a collection of properties to customize the look of an image.
 *
 * This is the immutable version of ImageStyleOptions.
 */
public data class ImageStyle(
    val source: String = TRANSPARENT_SOURCE,
    val anchor: Anchor = Anchor.CENTER,
    val offset: Point = DEFAULT_OFFSET,
    val opacity: Double = 1.0,
    val rotation: Double = 0.0,
    val scale: Double = 1.0
) : Style {

    /**
     * Every construction path, including copy and the options constructor, passes through this
     * check. So an invalid opacity or a negative scale throws IllegalArgumentException.
     */
    init {
        requireValidOpacity(opacity)
        scale.requireScale()
    }

    public constructor(options: ImageStyleOptions) : this(
        options.source,
        options.anchor,
        options.offset,
        options.opacity,
        options.rotation,
        options.scale
    )

    public companion object {
        public val DEFAULT = ImageStyle()
        public const val TRANSPARENT_SOURCE = "__empty"
    }

    /**
     * Creates a copy of the style object via a builder DSL.
     */
    public fun copy(builder: ImageStyleOptions.() -> Unit): ImageStyle = ImageStyleOptions().apply {
        source = this@ImageStyle.source
        anchor = this@ImageStyle.anchor
        offset = this@ImageStyle.offset
        opacity = this@ImageStyle.opacity
        rotation = this@ImageStyle.rotation
        scale = this@ImageStyle.scale
        // The builder runs after the current values are copied in, so it only overrides what it
        // sets. The result is validated again when ImageStyle is built.
        builder()
    }.let(::ImageStyle)
}
