/*
 * Wraps a MultiGeoCircle as an overlay drawn with a ShapeStyle, handing geometry, style, sort
 * index and id unchanged to AbstractOverlay; bounds is read from whatever geometry the base
 * currently holds.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MultiGeoCircle
import com.weather.pangea.visual.ShapeStyle

/**
 * The options constructor turns a null style into ShapeStyle.DEFAULT and a null id into a new
 * nextId value with the same prefix.
 */
class MultiCirclePath /* constructor */(
    geometry: MultiGeoCircle,
    style: ShapeStyle = ShapeStyle.DEFAULT,
    sortIndex: Double = 0.0,
    id: String = nextId("multi-circle-path")
) : AbstractOverlay<MultiGeoCircle, ShapeStyle>(
    geometry = geometry,
    style = style,
    sortIndex = sortIndex,
    id = id
) {

    /* constructors */

    @Suppress("unused")
    constructor(geometry: MultiGeoCircle, options: OverlayOptions<ShapeStyle>) :
            this(
                geometry = geometry,
                style = options.style ?: ShapeStyle.DEFAULT,
                sortIndex = options.sortIndex,
                id = options.id ?: nextId("multi-circle-path")
            )

    /* public */

    val bounds: GeoBounds
        get() = geometry.bounds

}
