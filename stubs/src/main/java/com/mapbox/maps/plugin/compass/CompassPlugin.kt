// Stand-in for Mapbox Maps v10/v11's compass plugin (com.mapbox.maps:android is not served).
package com.mapbox.maps.plugin.compass

import android.view.Gravity
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentPlugin
import com.mapbox.maps.plugin.OrnamentSettings

class CompassSettings : OrnamentSettings(Gravity.TOP or Gravity.END) {
    var fadeWhenFacingNorth: Boolean = true
        @JvmName("fadeWhenFacingNorthValue") set

    fun setFadeWhenFacingNorth(fade: Boolean) = apply { fadeWhenFacingNorth = fade }
}

class CompassPlugin : OrnamentPlugin<CompassSettings>(CompassSettings()) {
    var fadeWhenFacingNorth: Boolean
        get() = settings.fadeWhenFacingNorth
        set(value) { settings.fadeWhenFacingNorth = value }
}

private val plugins = java.util.WeakHashMap<MapView, CompassPlugin>()

val MapView.compass: CompassPlugin get() = synchronized(plugins) { plugins.getOrPut(this) { CompassPlugin() } }
