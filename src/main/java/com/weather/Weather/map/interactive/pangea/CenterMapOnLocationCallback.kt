/*
 * When the map is ready, animates the camera over 2500 milliseconds to center on the stored
 * location at the stored zoom level. Both values are fixed at construction, so an instance always
 * goes to the same place.
 */
package com.weather.Weather.map.interactive.pangea

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback

internal class CenterMapOnLocationCallback(private val location: LatLng, private val zoom: Double) : OnMapReadyCallback {
    override fun onMapReady(mapboxMap: MapboxMap) {

        val position = CameraPosition.Builder()
        position.target(location)
        position.zoom(zoom)

        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position.build()), 2500)
    }

}
