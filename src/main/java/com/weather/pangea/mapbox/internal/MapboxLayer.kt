/*
 * Common properties of Mapbox layer wrappers, such as LineLayer.
 */
package com.weather.pangea.mapbox.internal

interface MapboxLayer {
    val identifier: String

    var isVisible: Boolean

    var minZoomLevel: Double?

    var maxZoomLevel: Double?

    var slot: String?
}
