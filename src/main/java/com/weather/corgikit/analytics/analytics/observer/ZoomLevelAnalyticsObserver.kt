/*
 * Records the device's text zoom once, as the "zoomLevel" context value, when observe runs; it
 * returns at once and does not track later configuration changes.
 */
package com.weather.corgikit.analytics.analytics.observer

import android.app.Application
import android.content.Context

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository

/**
 * This observer sets the zoom level of the user device.
 */
internal class ZoomLevelAnalyticsObserver(
    private val application: Application
) : AnalyticsObserver {
    override suspend fun observe(repository: AnalyticsRepository) {
        repository.setContextValue(key = "zoomLevel", value = getSystemZoomLevel(application.applicationContext))
    }

    private fun getSystemZoomLevel(context: Context): Float {
        val config = context.resources.configuration
        // Font scale times scaled density, e.g. fontScale 1.3 and scaledDensity 2.0 give 2.6.
        return config.fontScale * context.resources.displayMetrics.scaledDensity
    }
}
