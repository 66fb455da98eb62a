package com.weather.corgikit.navigation

import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam

/**
 * Increments the counter stored under [LocalNavigationParam.ScrollToTop] in the route's
 * navigation parameters, treating a missing or non-numeric value as 0, and writes it back.
 */
fun requestScrollToTop() {
    val current =
        NavigationParameters
            .routeNavigationParam()[LocalNavigationParam.ScrollToTop]
            ?.toIntOrNull() ?: 0
    // Each call stores a changed value, so repeated requests still register: "2" becomes "3", and
    // Int.MAX_VALUE wraps to negative.
    NavigationParameters.set(mapOf(LocalNavigationParam.ScrollToTop to (current + 1).toString()))
}
