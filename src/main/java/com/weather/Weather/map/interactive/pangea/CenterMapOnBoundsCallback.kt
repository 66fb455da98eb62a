/*
 * Once the map is ready, moves the camera at once, with no animation, so that the given bounds fit
 * in view with 70 pixels of padding on each side.
 */
package com.weather.Weather.map.interactive.pangea

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback

internal class CenterMapOnBoundsCallback(private val bounds: LatLngBounds) : OnMapReadyCallback {
    override fun onMapReady(mapboxMap: MapboxMap) {
        mapboxMap.moveCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLngBounds(this.bounds, 70))
    }

}
