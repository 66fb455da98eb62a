/*
 * Callable wrapper forwarding each navigation event to RadarViewModel.onRouteChanged and returning
 * whatever that call returns.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.navigation.NavigationParameters

internal class RouteChangeReference(private val receiver: RadarViewModel) {
    suspend operator fun invoke(event: NavigationParameters.NavigationEvent) = receiver.onRouteChanged(event)
}
