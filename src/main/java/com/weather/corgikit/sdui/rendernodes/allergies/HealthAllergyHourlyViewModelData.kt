/*
 * Pairs the SduiViewModelData id with an optional pollen type string.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.corgikit.viewmodel.SduiViewModelData

data class HealthAllergyHourlyViewModelData(override val id: String, val pollenType: String?) : SduiViewModelData
