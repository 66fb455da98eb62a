/*
 * Pairs the SduiViewModelData id with one nullable headerKey string.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.corgikit.viewmodel.SduiViewModelData

data class HealthAllergyTodayPollenSpeciesViewModelData(
    override val id: String,
    val headerKey: String?,
) : SduiViewModelData
