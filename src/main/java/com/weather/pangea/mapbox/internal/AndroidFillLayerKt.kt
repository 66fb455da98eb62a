/*
 * Pairs the map and viewport fill translate anchors in a MapboxSurface.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.layers.properties.generated.FillTranslateAnchor

internal val FILL_TRANSLATE_ANCHOR = MapboxSurface(
    FillTranslateAnchor.MAP,
    FillTranslateAnchor.VIEWPORT
)
