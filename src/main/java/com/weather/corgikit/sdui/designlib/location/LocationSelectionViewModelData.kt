/*
 * Carries the location selection view model's id, which defaults to "location_selection", and an
 * optional list of location types that defaults to null.
 */
package com.weather.corgikit.sdui.designlib.location

import com.weather.corgikit.viewmodel.SduiViewModelData
import com.weather.location.model.LocationType

data class LocationSelectionViewModelData(
    override val id: String = "location_selection",
    val locationTypes: List<LocationType>? = null,
) : SduiViewModelData
