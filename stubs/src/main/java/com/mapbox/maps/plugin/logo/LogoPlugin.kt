// Stand-in for Mapbox Maps v10/v11's logo plugin (com.mapbox.maps:android is not served).
package com.mapbox.maps.plugin.logo

import android.view.Gravity
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentPlugin
import com.mapbox.maps.plugin.OrnamentSettings

class LogoSettings : OrnamentSettings(Gravity.BOTTOM or Gravity.START)

class LogoPlugin : OrnamentPlugin<LogoSettings>(LogoSettings())

private val plugins = java.util.WeakHashMap<MapView, LogoPlugin>()

val MapView.logo: LogoPlugin get() = synchronized(plugins) { plugins.getOrPut(this) { LogoPlugin() } }
