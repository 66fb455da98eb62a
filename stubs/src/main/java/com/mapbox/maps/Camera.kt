// Stand-ins for Mapbox Maps v10/v11 camera types (com.mapbox.maps:android is not served): plain
// records with builders, holding what the callers set.
package com.mapbox.maps

import com.mapbox.geojson.Point

data class CameraState(
    val center: Point,
    val padding: EdgeInsets,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double,
)

fun CameraState.toCameraOptions(anchor: ScreenCoordinate? = null): CameraOptions =
    CameraOptions.Builder().center(center).padding(padding).zoom(zoom).bearing(bearing).pitch(pitch).anchor(anchor).build()

data class CameraOptions(
    val center: Point?,
    val padding: EdgeInsets?,
    val anchor: ScreenCoordinate?,
    val zoom: Double?,
    val bearing: Double?,
    val pitch: Double?,
) {
    fun toBuilder(): Builder = Builder().center(center).padding(padding).anchor(anchor).zoom(zoom).bearing(bearing).pitch(pitch)

    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var anchor: ScreenCoordinate? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null
        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun anchor(anchor: ScreenCoordinate?) = apply { this.anchor = anchor }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = CameraOptions(center, padding, anchor, zoom, bearing, pitch)
    }
}

/** The free camera: a position (longitude, latitude in a Point) with an altitude in meters. */
class FreeCameraOptions {
    var location: Point? = null
    var altitude: Double? = null
    var orientation: List<Double>? = null

    fun getPosition(): Vec3? = location?.let { Vec3(it.longitude(), it.latitude(), altitude ?: 0.0) }

    fun setLocation(location: Point, altitude: Double) {
        this.location = location
        this.altitude = altitude
    }

    fun lookAtPoint(point: Point) {
        orientation = listOf(point.longitude(), point.latitude())
    }

    fun setPitchBearing(pitch: Double, bearing: Double) {
        orientation = listOf(pitch, bearing)
    }
}

data class CameraBoundsOptions(
    val bounds: CoordinateBounds?,
    val maxZoom: Double?,
    val minZoom: Double?,
    val maxPitch: Double?,
    val minPitch: Double?,
) {
    class Builder {
        private var bounds: CoordinateBounds? = null
        private var maxZoom: Double? = null
        private var minZoom: Double? = null
        private var maxPitch: Double? = null
        private var minPitch: Double? = null
        fun bounds(bounds: CoordinateBounds?) = apply { this.bounds = bounds }
        fun maxZoom(maxZoom: Double?) = apply { this.maxZoom = maxZoom }
        fun minZoom(minZoom: Double?) = apply { this.minZoom = minZoom }
        fun maxPitch(maxPitch: Double?) = apply { this.maxPitch = maxPitch }
        fun minPitch(minPitch: Double?) = apply { this.minPitch = minPitch }
        fun build() = CameraBoundsOptions(bounds, maxZoom, minZoom, maxPitch, minPitch)
    }
}

enum class ConstrainMode { NONE, HEIGHT_ONLY, WIDTH_AND_HEIGHT }

data class TileCoverOptions(val tileSize: Short?, val minZoom: Byte?, val maxZoom: Byte?, val roundZoom: Boolean?) {
    class Builder {
        private var tileSize: Short? = null
        private var minZoom: Byte? = null
        private var maxZoom: Byte? = null
        private var roundZoom: Boolean? = null
        fun tileSize(tileSize: Short?) = apply { this.tileSize = tileSize }
        fun minZoom(minZoom: Byte?) = apply { this.minZoom = minZoom }
        fun maxZoom(maxZoom: Byte?) = apply { this.maxZoom = maxZoom }
        fun roundZoom(roundZoom: Boolean?) = apply { this.roundZoom = roundZoom }
        fun build() = TileCoverOptions(tileSize, minZoom, maxZoom, roundZoom)
    }
}
