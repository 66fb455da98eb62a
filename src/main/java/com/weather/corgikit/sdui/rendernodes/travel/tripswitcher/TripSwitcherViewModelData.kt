/*
 * Trip switcher view model data keyed by id, with an optional trip id.
 */
package com.weather.corgikit.sdui.rendernodes.travel.tripswitcher

import com.weather.corgikit.viewmodel.SduiViewModelData

internal data class TripSwitcherViewModelData(override val id: String, val tripId: String?) :
    SduiViewModelData
