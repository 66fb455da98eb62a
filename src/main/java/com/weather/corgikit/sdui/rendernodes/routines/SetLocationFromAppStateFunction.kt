/*
 * A function object that hands an app-state location to the view model's setLocationFromAppState.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.AppState

internal class SetLocationFromAppStateFunction(private val receiver: RoutinesSetupViewModel) : (AppState.Location) -> Unit by receiver::setLocationFromAppState
