package com.weather.pangea.geography

/**
 * Represents a step in zoom level for geographic decluttering. GeoPoints separated by
 * less than [distance] will collide and only one can be shown.
 */
data class GeoDeclutterStep(val zoomLevel: Double, val distance: Distance)
