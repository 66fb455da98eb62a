/*
 * Carries only the identifier required by SduiViewModelData.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.viewmodel.SduiViewModelData

data class ActivitiesDriverViewModelData(
    override val id: String,
) : SduiViewModelData
