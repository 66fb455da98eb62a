/*
 * Describes a standard basemap as serializable options and builds the matching
 * MapboxBasemapStandard from them through toBasemap, which wraps each visibility flag in its own
 * component type.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.LightPreset
import com.weather.pangea.mapbox.MapboxBasemapStandard
import com.weather.pangea.mapbox.PlaceLabels
import com.weather.pangea.mapbox.PointsOfInterest
import com.weather.pangea.mapbox.Roads
import com.weather.pangea.mapbox.ThreeDimensional
import com.weather.pangea.mapbox.Transit
import kotlinx.serialization.Serializable

/**
 * A property missing from the input takes its default, so an empty object yields the standard
 * style source with place labels and 3D objects shown and the other labels hidden; lightPreset is
 * read and written through LightPresetSerializer.
 */
@Serializable
internal class StandardBasemapOptions(
    private val theme: String = "default",
    @Serializable(with = LightPresetSerializer::class)
    private val lightPreset: LightPreset = LightPreset.CUSTOM,
    private val showPlaceLabels: Boolean = true,
    private val showPointOfInterestLabels: Boolean = false,
    private val showRoadLabels: Boolean = false,
    private val showTransitLabels: Boolean = false,
    private val source: String = "mapbox://styles/mapbox/standard",
    private val show3dObjects: Boolean = true
) {

    internal fun toBasemap() = MapboxBasemapStandard(
        source = source,
        lightPreset = lightPreset,
        theme = theme,
        placeLabels = PlaceLabels(showPlaceLabels),
        pointsOfInterest = PointsOfInterest(showPointOfInterestLabels),
        roads = Roads(showRoadLabels),
        transit = Transit(showTransitLabels),
        threeDimensional = ThreeDimensional(show3dObjects)
    )
}
