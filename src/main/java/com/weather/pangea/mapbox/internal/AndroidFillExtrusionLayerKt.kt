/*
 * Pairs the map and viewport fill-extrusion translate anchors in a MapboxSurface.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.layers.properties.generated.FillExtrusionTranslateAnchor

internal val FILL_EXTRUSION_TRANSLATE_ANCHOR = MapboxSurface(
    FillExtrusionTranslateAnchor.MAP,
    FillExtrusionTranslateAnchor.VIEWPORT
)
