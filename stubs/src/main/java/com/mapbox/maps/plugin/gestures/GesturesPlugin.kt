// Stand-in for Mapbox Maps v10/v11's gestures plugin (com.mapbox.maps:android is not served): the
// gesture switches only; the stand-in map handles no touch.
package com.mapbox.maps.plugin.gestures

import com.mapbox.maps.MapView

class GesturesPlugin {
    var scrollEnabled = true
    var rotateEnabled = true
    var pitchEnabled = true
    var pinchToZoomEnabled = true
    var doubleTapToZoomInEnabled = true
    var doubleTouchToZoomOutEnabled = true
    var quickZoomEnabled = true
}

private val plugins = java.util.WeakHashMap<MapView, GesturesPlugin>()

val MapView.gestures: GesturesPlugin get() = synchronized(plugins) { plugins.getOrPut(this) { GesturesPlugin() } }
