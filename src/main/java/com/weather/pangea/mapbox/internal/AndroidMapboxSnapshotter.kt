/*
 * Adds Pangea-facing operations to the Mapbox Snapshotter: starting and cancelling a render,
 * moving the camera, reading back the visible region, switching the style, resizing and listing
 * covering tiles. Pangea GeoPoint and Size values are converted to Mapbox types on the way in and
 * back on the way out. calculateRegion reads the snapshotter's current camera state, so it
 * reflects the camera set by changeCamera.
 */
package com.weather.pangea.mapbox.internal

import android.graphics.Bitmap
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.Snapshotter
import com.mapbox.maps.TileCoverOptions
import com.mapbox.maps.toCameraOptions
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.map.MapRegion
import com.weather.pangea.mapbox.convertToPangeaZoom
import com.weather.pangea.mapbox.toGeoBounds
import com.weather.pangea.mapbox.toGeoPoint
import com.weather.pangea.mapbox.toPoint

private typealias MapboxAndroidSnapshotter = Snapshotter

private typealias MapboxTileCoverOptions = TileCoverOptions

private typealias MapboxSize = com.mapbox.maps.Size

private typealias PangeaSize = com.weather.pangea.core.Size

internal fun MapboxAndroidSnapshotter.snapshot(completion: (Bitmap?, String?) -> Unit) {
    // The bitmap and error message from Mapbox are passed to the completion unchanged.
    start { bitmap, errorMessage ->
        completion(bitmap, errorMessage)
    }
}

internal fun MapboxAndroidSnapshotter.stop() {
    cancel()
}

internal fun MapboxAndroidSnapshotter.changeCamera(geoCenter: GeoPoint, zoomLevel: Double, bearing: Double, pitch: Double) {
    val cameraOptions = CameraOptions.Builder()
        .center(geoCenter.toPoint())
        .zoom(zoomLevel)
        .pitch(pitch)
        .bearing(bearing)
        .build()
    setCamera(cameraOptions)
}

internal fun MapboxAndroidSnapshotter.calculateRegion(): MapRegion {
    val currentCamera = cameraState
    val mapboxCameraOptions = currentCamera.toCameraOptions()
    // Bounds come from the same camera that supplies the zoom, rotation, tilt and centre, so all
    // parts of the region agree.
    val geoBounds = coordinateBoundsForCamera(mapboxCameraOptions).toGeoBounds()
    // Zoom is converted to Pangea's scale, while bearing and pitch pass through unchanged as
    // rotation and tilt.
    val zoomLevel = currentCamera.zoom.convertToPangeaZoom()
    val rotation = currentCamera.bearing
    val tilt = currentCamera.pitch
    val center = currentCamera.center.toGeoPoint()
    return MapRegion(geoBounds, zoomLevel, rotation, tilt, center)
}

internal fun MapboxAndroidSnapshotter.changeStyleUri(styleUri: String) {
    setStyleUri(styleUri)
}

internal var MapboxAndroidSnapshotter.size: PangeaSize
    get() = getSize().toPangea()
    set(value) {
        // Width and height are narrowed from Double to Float for Mapbox and widened back on read.
        val mapboxSize = value.toMapbox()
        setSize(mapboxSize)
    }

internal fun MapboxAndroidSnapshotter.coveringTiles(
    tileSize: Int,
    minimumZoom: Int,
    maximumZoom: Int,
    roundZoom: Boolean
): List<CanonicalTileID> {
    // toShort and toByte truncate silently, so tileSize must fit in a Short and the zoom bounds in
    // a Byte. For example, a zoom of 200 becomes -56.
    val tileCoverOptions = TileCoverOptions.Builder()
        .tileSize(tileSize.toShort())
        .minZoom(minimumZoom.toByte())
        .maxZoom(maximumZoom.toByte())
        .roundZoom(roundZoom)
        .build()
    val canonicalTiles = tileCover(tileCoverOptions, null)
    return canonicalTiles
}

private fun MapboxSize.toPangea(): PangeaSize {
    return PangeaSize(width.toDouble(), height.toDouble())
}

internal fun PangeaSize.toMapbox(): MapboxSize {
    return MapboxSize(width.toFloat(), height.toFloat())
}
