/*
 * Carries optional tab and sub tab targets for navigation; each defaults to null.
 */
package com.weather.corgikit.navigation

data class RouteSelection(
    val landingTabId: String? = null,
    val tabIndex: Int? = null,
    val subTabId: String? = null,
    val subTabIndex: Int? = null,
)
