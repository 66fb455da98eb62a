/*
 * Turns a basemap value into its serializable DTO, mirroring the tags that BasemapSerializer
 * matches. A string stays a URL, and standard or classic basemaps become tagged DTOs. Any other
 * value throws IllegalArgumentException.
 */
@file:JvmName("BasemapSerializerKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.MapboxBasemapClassic
import com.weather.pangea.mapbox.MapboxBasemapStandard

/**
 * For standard basemaps, nested visibility settings such as threeDimensional.show and
 * roads.showLabels are flattened into single flags.
 */
internal fun Any.toBasemapDto(): MapboxBasemapDto = when (this) {
    is String -> UrlBasemap(this)
    is MapboxBasemapStandard -> StandardBasemapDto(
        type = "MapboxBasemapStandard",
        options = StandardBasemapOptions(
            theme = theme,
            lightPreset = lightPreset,
            show3dObjects = threeDimensional.show,
            showPlaceLabels = placeLabels.show,
            showPointOfInterestLabels = pointsOfInterest.show,
            showRoadLabels = roads.showLabels,
            showTransitLabels = transit.showLabels,
            source = source,
        ),
    )
    is MapboxBasemapClassic -> ClassicBasemapDto(
        type = "MapboxBasemapClassic",
        source = source,
        bottomEndId = bottomEndId,
        middleEndId = middleEndId,
        topEndId = topEndId,
    )
    else -> throw IllegalArgumentException("Unknown type of basemap")
}
