/*
 * Carries a view model id and an optional pollen type string.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.corgikit.viewmodel.SduiViewModelData

data class HealthAllergyHistoricalViewModelData(override val id: String, val pollenType: String?) : SduiViewModelData
