package com.weather.corgikit.diagnostics.ui.weatheralerts

import com.weather.corgikit.network.alerts.WeatherAlertHeadline

/**
 * UI state for the Weather Alerts diagnostic screen.
 */
data class WeatherAlertsUiState(
    val displayedAlerts: List<WeatherAlertHeadline> = emptyList(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val statusMessage: String? = null,
    val searchText: String = "",
    val lastRefreshed: Long? = null,
    val totalAlertsCount: Int = 0,
    val filteredAlertsCount: Int = 0,
    val hasMoreAlerts: Boolean = false,
    val hasActiveLocationOverride: Boolean = false,
    val filterState: WeatherAlertsFilterState = WeatherAlertsFilterState(),
    val facets: WeatherAlertsFacets = WeatherAlertsFacets(),
)
