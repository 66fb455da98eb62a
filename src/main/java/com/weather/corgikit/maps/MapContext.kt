/*
 * Carries location, premium-lightning flag and units into layer creation; DEFAULT uses every
 * constructor default.
 */
package com.weather.corgikit.maps

import com.weather.pangea.geography.GeoPoint

class MapContext(
    val location: GeoPoint = GeoPoint(0.0, 0.0),
    val isPremiumLightning: Boolean = false,
    val units: String = "e",
) {
    companion object {
        val DEFAULT = MapContext()
    }
}
