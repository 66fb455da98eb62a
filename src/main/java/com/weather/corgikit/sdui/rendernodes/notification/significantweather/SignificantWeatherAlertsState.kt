/*
 * Holds the significant weather alerts state: alert types, alerts for display and an optional
 * location, which default to empty lists and null.
 */
package com.weather.corgikit.sdui.rendernodes.notification.significantweather

import com.weather.corgikit.context.AppState
import com.weather.corgikit.viewmodel.SduiState
import com.weather.upsx.model.AlertType

data class SignificantWeatherAlertsState(
    val alertTypes: List<AlertType> = emptyList(),
    val uiAlerts: List<UIAlert> = emptyList(),
    val location: AppState.Location? = null
) : SduiState
