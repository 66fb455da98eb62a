// Stand-in for Mapbox Maps v10/v11's attribution plugin (com.mapbox.maps:android is not served).
package com.mapbox.maps.plugin.attribution

import android.view.Gravity
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentPlugin
import com.mapbox.maps.plugin.OrnamentSettings

class AttributionSettings : OrnamentSettings(Gravity.BOTTOM or Gravity.START)

class AttributionPlugin : OrnamentPlugin<AttributionSettings>(AttributionSettings())

private val plugins = java.util.WeakHashMap<MapView, AttributionPlugin>()

val MapView.attribution: AttributionPlugin get() = synchronized(plugins) { plugins.getOrPut(this) { AttributionPlugin() } }
