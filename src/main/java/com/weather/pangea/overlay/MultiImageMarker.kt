/*
 * Wraps a MultiGeoPoint as an overlay drawn with an ImageStyle, handing every argument unchanged
 * to AbstractOverlay and adding no behaviour beyond construction.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.visual.ImageStyle

/**
 * The options form falls back to ImageStyle.DEFAULT for a null style and to a new nextId value for
 * a null id.
 */
class MultiImageMarker /* constructor */(
    geometry: MultiGeoPoint,
    style: ImageStyle = ImageStyle.DEFAULT,
    sortIndex: Double = 0.0,
    id: String = nextId("multi-image-marker")
) : AbstractOverlay<MultiGeoPoint, ImageStyle>(
    geometry = geometry,
    style = style,
    sortIndex = sortIndex,
    id = id
) {

    /* constructors */

    @Suppress("unused")
    constructor(geometry: MultiGeoPoint, options: OverlayOptions<ImageStyle>) :
            this(
                geometry = geometry,
                style = options.style ?: ImageStyle.DEFAULT,
                sortIndex = options.sortIndex,
                id = options.id ?: nextId("multi-image-marker")
            )

}
