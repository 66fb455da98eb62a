// Stand-in for Mapbox Maps v10/v11's scale bar plugin (com.mapbox.maps:android is not served).
package com.mapbox.maps.plugin.scalebar

import android.view.Gravity
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.DistanceUnits
import com.mapbox.maps.plugin.OrnamentPlugin
import com.mapbox.maps.plugin.OrnamentSettings

class ScaleBarSettings : OrnamentSettings(Gravity.TOP or Gravity.START) {
    var distanceUnits: DistanceUnits = DistanceUnits.METRIC
        @JvmName("distanceUnitsValue") set

    fun setDistanceUnits(units: DistanceUnits) = apply { distanceUnits = units }
}

class ScaleBarPlugin : OrnamentPlugin<ScaleBarSettings>(ScaleBarSettings()) {
    var distanceUnits: DistanceUnits
        get() = settings.distanceUnits
        set(value) { settings.distanceUnits = value }
}

private val plugins = java.util.WeakHashMap<MapView, ScaleBarPlugin>()

val MapView.scalebar: ScaleBarPlugin get() = synchronized(plugins) { plugins.getOrPut(this) { ScaleBarPlugin() } }
