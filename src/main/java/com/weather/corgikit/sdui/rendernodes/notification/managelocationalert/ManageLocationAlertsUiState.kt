/*
 * Immutable module state holding alerts per location, request keys in progress, and an optional
 * location, each empty or null by default.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert

import com.weather.corgikit.context.AppState
import com.weather.corgikit.sdui.rendernodes.notification.AlertsInLocation
import com.weather.corgikit.viewmodel.SduiState

/**
 * Because requestsInProgress is a Set, adding the same key twice keeps one entry.
 */
data class ManageLocationAlertsUiState(
    val alertsInLocation: List<AlertsInLocation> = emptyList(),
    val requestsInProgress: Set<String> = emptySet(),
    val location: AppState.Location? = null
) : SduiState
