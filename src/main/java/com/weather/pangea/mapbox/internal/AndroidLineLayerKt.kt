/*
 * Exposes Mapbox line cap and translate anchor values typed as Any, so shared code can hand them
 * to AndroidLineLayer, which casts them back.
 */
@file:JvmName("AndroidLineLayerKt")

package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineTranslateAnchor

internal val LINE_BUTT_CAP: Any = LineCap.BUTT
internal val LINE_ROUND_CAP: Any = LineCap.ROUND
internal val LINE_SQUARE_CAP: Any = LineCap.SQUARE
internal val LINE_TRANSLATE_ANCHOR = MapboxSurface(LineTranslateAnchor.MAP, LineTranslateAnchor.VIEWPORT)
