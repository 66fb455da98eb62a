/*
 * Holds navigation parameter values for an action, empty unless given.
 */
package com.weather.corgikit.sdui.actions

import com.weather.corgikit.context.NavigationParam

data class ActionNavigationParams(
    val navigationParam: Map<out NavigationParam, String> = mapOf(),
)
