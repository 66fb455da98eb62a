/*
 * Bundles a home screen's inputs: a header composable given a progress getter, the body content,
 * and the pull-to-refresh flag, callback, toggle and optional labels.
 */
package com.weather.corgikit.ui.stateless.homescreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

@Stable
data class HomeScreenData(
    val header: @Composable (progress: () -> Float) -> Unit,
    val content: @Composable () -> Unit,
    val isRefreshing: Boolean = false,
    val onRefresh: () -> Unit = {},
    val lastUpdatedLabel: String? = null,
    val pullToRefreshEnabled: Boolean = true,
    val refreshLabel: String? = null,
)
