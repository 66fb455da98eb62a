package com.weather.corgikit.ui.stateless.hourlyscreen

import androidx.compose.runtime.Composable

/**
 * State for the Hourly screen, with an optional [overlay] slot.
 */
data class HourlyScreenData(
    val content: @Composable () -> Unit,
    val isRefreshing: Boolean = false,
    val onRefresh: () -> Unit = {},
    val pullToRefreshEnabled: Boolean = true,
    val lastUpdatedLabel: String? = null,
    val overlay: (@Composable () -> Unit)? = null,
)
