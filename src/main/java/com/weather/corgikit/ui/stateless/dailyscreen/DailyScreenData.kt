package com.weather.corgikit.ui.stateless.dailyscreen

import androidx.compose.runtime.Composable

/**
 * Data-driven description of a Daily Forecast screen: the screen body plus its
 * pull-to-refresh state and the "Last updated" label.
 */
data class DailyScreenData(
    /** The screen body. */
    val content: @Composable () -> Unit,
    /** Pull-to-refresh spinner state. Default: idle. */
    val isRefreshing: Boolean = false,
    /** Pull-to-refresh handler. Default: no-op. */
    val onRefresh: () -> Unit = { },
    /** Whether pull-to-refresh is enabled. Default: enabled. */
    val pullToRefreshEnabled: Boolean = true,
    /** The "Last updated" label. Default null. */
    val lastUpdatedLabel: String? = null,
)
