// Stand-in for Mapbox Maps v10/v11's location component plugin (com.mapbox.maps:android is not
// served): keeps the puck settings and listeners; the stand-in map has no location provider, so
// no indicator change is ever reported.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

fun interface OnIndicatorBearingChangedListener {
    fun onIndicatorBearingChanged(bearing: Double)
}

fun interface OnIndicatorAccuracyRadiusChangedListener {
    fun onIndicatorAccuracyRadiusChanged(radius: Double)
}

interface LocationComponentPlugin {
    var enabled: Boolean
    var puckBearingEnabled: Boolean
    var puckBearing: PuckBearing
    fun updateSettings(block: LocationComponentSettings.Builder.() -> Unit)
    fun setLayerBelow(layerId: String?)
    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener)
    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener)
    fun addOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener)
    fun removeOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener)
}

class LocationComponentPluginImpl : LocationComponentPlugin {
    private val builder = LocationComponentSettings.Builder()
    private val positionListeners = mutableSetOf<OnIndicatorPositionChangedListener>()
    private val bearingListeners = mutableSetOf<OnIndicatorBearingChangedListener>()

    override var enabled: Boolean
        get() = builder.enabled
        set(value) { builder.enabled = value }
    override var puckBearingEnabled: Boolean
        get() = builder.puckBearingEnabled
        set(value) { builder.puckBearingEnabled = value }
    override var puckBearing: PuckBearing
        get() = builder.puckBearing
        set(value) { builder.puckBearing = value }

    override fun updateSettings(block: LocationComponentSettings.Builder.() -> Unit) { builder.block() }

    override fun setLayerBelow(layerId: String?) { builder.layerBelow = layerId }

    override fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) { positionListeners += listener }
    override fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) { positionListeners -= listener }
    override fun addOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) { bearingListeners += listener }
    override fun removeOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) { bearingListeners -= listener }
}

private val plugins = java.util.WeakHashMap<MapView, LocationComponentPlugin>()

val MapView.location: LocationComponentPlugin get() = synchronized(plugins) { plugins.getOrPut(this) { LocationComponentPluginImpl() } }
