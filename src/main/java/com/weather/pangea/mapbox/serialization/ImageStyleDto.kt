/*
 * Decodes an image style and fills any missing property with a default: centered anchor, the
 * default offset, full opacity, no rotation and unit scale. toStyle then copies every property
 * into an ImageStyle.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor
import com.weather.pangea.visual.ImageStyle
import kotlinx.serialization.Serializable

@Serializable
internal class ImageStyleDto(
    @Serializable(with = AnchorSerializer::class)
    val anchor: Anchor = Anchor.CENTER,
    @Serializable(with = PointSerializer::class)
    val offset: Point = DEFAULT_OFFSET,
    @Serializable(with = OpacitySerializer::class)
    val opacity: Double = 1.0,
    val rotation: Double = 0.0,
    val scale: Double = 1.0,
    val source: String = "__empty"
) {
    /**
     * Each field is copied one-to-one, so a property left out of the input reaches ImageStyle as
     * the constructor default above.
     */
    internal fun toStyle(): ImageStyle = ImageStyle(
        anchor = anchor,
        offset = offset,
        opacity = opacity,
        rotation = rotation,
        scale = scale,
        source = source,
    )
}
