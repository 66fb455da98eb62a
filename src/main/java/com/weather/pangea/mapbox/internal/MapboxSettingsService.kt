/*
 * Sets a WorldView and a Locale through one service.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.map.WorldView
import java.util.Locale

interface MapboxSettingsService {
    fun setWorldView(worldView: WorldView)
    
    fun setLocale(locale: Locale)
}
