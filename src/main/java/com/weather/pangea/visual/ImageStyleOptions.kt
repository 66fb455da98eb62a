/*
 * Holds mutable image style settings with the same defaults as ImageStyle, whose options
 * constructor copies them into an immutable style. Opacity and scale assignments run the same
 * checks ImageStyle applies at construction.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.Point
import com.weather.pangea.core.PropertyDelegates

/**
 * Provides a collection of properties to customize the look of an image.
 */
public class ImageStyleOptions {
    public var source: String = ImageStyle.TRANSPARENT_SOURCE
    public var anchor: Anchor = Anchor.CENTER
    public var offset: Point = DEFAULT_OFFSET

    /**
     * Starts fully opaque at 1.0 and reuses ImageStyle's opacity check.
     */
    public var opacity: Double by PropertyDelegates.precondition(1.0) { opacity ->
        requireValidOpacity(opacity)
    }

    public var rotation: Double = 0.0

    /**
     * Defaults to 1.0; negative values fail requireScale.
     */
    public var scale: Double by PropertyDelegates.precondition(1.0) { scale ->
        scale.requireScale()
    }

    /**
     * Changes this instance and returns it, so calls can be chained.
     */
    public fun withAnchor(anchor: Anchor): ImageStyleOptions = apply { this.anchor = anchor }

    public fun withOffset(offset: Point): ImageStyleOptions = apply { this.offset = offset }

    public fun withOpacity(opacity: Double): ImageStyleOptions = apply { this.opacity = opacity }

    public fun withRotation(rotation: Double): ImageStyleOptions = apply { this.rotation = rotation }

    public fun withScale(scale: Double): ImageStyleOptions = apply { this.scale = scale }

    public fun withSource(source: String): ImageStyleOptions = apply { this.source = source }
}
