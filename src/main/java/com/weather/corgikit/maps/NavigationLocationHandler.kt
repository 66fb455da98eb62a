/*
 * Turns a navigation event's latitude and longitude parameters into a GeoPoint, stores it as the
 * view model's viewLocation, then passes it to onLocationChange.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.pangea.geography.GeoPoint

internal class NavigationLocationHandler(private val viewModel: RadarViewModel) {
    suspend operator fun invoke(navEvent: NavigationParameters.NavigationEvent) {
        val lat = navEvent.params[LocalNavigationParam.Lat] ?: ""
        val long = navEvent.params[LocalNavigationParam.Lon] ?: ""
        // A missing or empty value for either parameter skips the update.
        if (lat.isNotEmpty() && long.isNotEmpty()) {
            val geopoint = GeoPoint(long.toDouble(), lat.toDouble())
            viewModel.viewLocation = geopoint
            viewModel.onLocationChange(geopoint)
        }
    }
}
