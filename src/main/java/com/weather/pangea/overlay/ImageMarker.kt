/*
 * Overlay that marks one point with an image style and carries only the shared overlay state.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.visual.ImageStyle

/**
 * Marks a location with an image.
 */
class ImageMarker(
        geometry: GeoPoint,
        style: ImageStyle = ImageStyle.DEFAULT,
        sortIndex: Double = 0.0,
        id: String = nextId("image-marker")
) : AbstractOverlay<GeoPoint, ImageStyle>(geometry, style, sortIndex, id) {

    /**
     * Options without a style or id take the default image style and a new image-marker id.
     */
    constructor(
        geometry: GeoPoint,
        options: OverlayOptions<ImageStyle>
    ): this(
        geometry,
        style = options.style ?: ImageStyle.DEFAULT,
        sortIndex = options.sortIndex,
        id = options.id ?: nextId("image-marker")
    )
}
