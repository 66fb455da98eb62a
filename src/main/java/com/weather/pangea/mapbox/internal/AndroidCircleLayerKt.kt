/*
 * Defines three MapboxSurface constants, each holding the MAP and VIEWPORT values of one Mapbox
 * circle enum. These enums are the types that AndroidCircleLayer's Any-typed pitch and
 * translate-anchor setters cast to.
 */
@file:JvmName("AndroidCircleLayerKt")

package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.layers.properties.generated.CirclePitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.CirclePitchScale
import com.mapbox.maps.extension.style.layers.properties.generated.CircleTranslateAnchor

internal val CIRCLE_PITCH_ALIGNMENT = MapboxSurface(
    map = CirclePitchAlignment.MAP,
    viewport = CirclePitchAlignment.VIEWPORT
)

internal val CIRCLE_PITCH_SCALE = MapboxSurface(
    map = CirclePitchScale.MAP,
    viewport = CirclePitchScale.VIEWPORT
)

internal val CIRCLE_TRANSLATE_ANCHOR = MapboxSurface(
    map = CircleTranslateAnchor.MAP,
    viewport = CircleTranslateAnchor.VIEWPORT
)
