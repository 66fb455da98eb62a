/*
 * Turns any feature into one overlay that draws its raw geometry, choosing the overlay type from
 * the geometry's runtime class. Points and multipoints become circle markers of size 5. Lines,
 * polygons and circles become their matching path overlays, and single or multi shapes keep that
 * pairing. Geometry of any other kind falls back to a size-10 circle marker at the center of its
 * bounds.
 */
package com.weather.pangea.layer.feature

import com.weather.pangea.data.Feature
import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.geography.GeoLine
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.GeoPolygon
import com.weather.pangea.geography.MultiGeoCircle
import com.weather.pangea.geography.MultiGeoLine
import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.geography.MultiGeoPolygon
import com.weather.pangea.overlay.CircleMarker
import com.weather.pangea.overlay.CirclePath
import com.weather.pangea.overlay.LinePath
import com.weather.pangea.overlay.MultiCircleMarker
import com.weather.pangea.overlay.MultiCirclePath
import com.weather.pangea.overlay.MultiLinePath
import com.weather.pangea.overlay.MultiPolygonPath
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.overlay.PolygonPath

/**
 * The [DefaultFeatureStyler] styles a [Feature] at the most basic level with it's fundamental
 * geometry.
 *
 */
public object DefaultFeatureStyler : FeatureStyler {

    /**
     * Style the feature as a single overlay based on it's geometry.
     */
    override fun style(feature: Feature): List<Overlay> {
        // Each branch smart-casts geometry to its specific type for the overlay constructor. The
        // else branch uses only bounds, so it covers geometry types without a dedicated overlay.
        val overlay = when (val geometry = feature.geometry) {
            is GeoPoint -> CircleMarker(5.0, geometry)
            is MultiGeoPoint -> MultiCircleMarker(5.0, geometry)
            is GeoLine -> LinePath(geometry)
            is MultiGeoLine -> MultiLinePath(geometry)
            is GeoPolygon -> PolygonPath(geometry)
            is MultiGeoPolygon -> MultiPolygonPath(geometry)
            is GeoCircle -> CirclePath(geometry)
            is MultiGeoCircle -> MultiCirclePath(geometry)
            else -> CircleMarker(10.0, geometry.bounds.center)
        }

        // The list form matches the styler return type, though this styler always yields exactly
        // one overlay per feature.
        return listOf(overlay)
    }
}
