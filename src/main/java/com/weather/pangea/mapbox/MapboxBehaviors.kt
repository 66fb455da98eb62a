/*
 * Maps engine-neutral gesture toggles onto the MapView gestures plugin. Each call writes straight
 * to the plugin settings, so the latest call wins.
 */
package com.weather.pangea.mapbox

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.gestures
import com.weather.pangea.map.EngineBehaviors

class MapboxBehaviors(private val mapView: MapView) : EngineBehaviors {

    override fun setEngineDraggingEnabled(enabled: Boolean) {
        mapView.gestures.scrollEnabled = enabled
    }

    override fun setEngineRotatingEnabled(enabled: Boolean) {
        mapView.gestures.rotateEnabled = enabled
    }

    override fun setEngineTiltingEnabled(enabled: Boolean) {
        mapView.gestures.pitchEnabled = enabled
    }

    /**
     * Zooming is four separate Mapbox gestures, and all of them are switched together so that no
     * zoom path stays active when zooming is disabled.
     */
    override fun setEngineZoomingEnabled(enabled: Boolean) {
        mapView.gestures.doubleTapToZoomInEnabled = enabled
        mapView.gestures.doubleTouchToZoomOutEnabled = enabled
        mapView.gestures.quickZoomEnabled = enabled
        mapView.gestures.pinchToZoomEnabled = enabled
    }
}
