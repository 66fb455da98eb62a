/*
 * Holds a map value and a viewport value, picked by Surface enum or by name.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.map.Surface

internal class MapboxSurface(internal val map: Any, internal val viewport: Any) {
    internal fun valueFor(surface: Surface) = when (surface) {
        Surface.MAP -> map
        Surface.VIEWPORT -> viewport
    }

    /**
     * Matching is exact and case-sensitive; other strings give null.
     */
    internal fun valueFor(surface: String) = when (surface) {
        "map" -> map
        "viewport" -> viewport
        else -> null
    }
}
