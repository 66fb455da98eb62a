package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.corgikit.viewmodel.SduiViewModelData

/** ViewModel data holder for health allergy daily data. */
data class HealthAllergyDailyViewModelData(
    override val id: String,
    val pollenType: String?,
) : SduiViewModelData
