/*
 * Input for the notification card: the initial switch value and an optional routine id.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.viewmodel.SduiViewModelData

data class RoutineNotificationCardViewModelData(
    override val id: String,
    val liveForecastEnabled: Boolean,
    val routineId: String? = null,
) : SduiViewModelData
