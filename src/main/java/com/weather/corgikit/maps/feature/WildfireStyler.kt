/*
 * Turns each wildfire point into an image marker that uses the wildfire image at 0.85 scale.
 * Points whose incident type category is "CX" return null instead of a marker.
 */
package com.weather.corgikit.maps.feature

import com.weather.pangea.data.PointFeature
import com.weather.pangea.overlay.ImageMarker
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.visual.ImageStyle

internal class WildfireStyler : AbstractFeatureStyler() {
    override fun stylePoint(feature: PointFeature): Overlay? {
        // Complex incidents get no marker
        if (feature.properties[INCIDENT_TYPE_KEY] == COMPLEX_INCIDENT_TYPE) {
            return null
        }

        return ImageMarker(
            geometry = feature.geometry,
            style = ImageStyle(
                source = WILDFIRE_IMAGE,
                scale = WILDFIRE_ICON_SCALE
            )
        )
    }
}
