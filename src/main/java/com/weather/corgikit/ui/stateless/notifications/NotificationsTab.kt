package com.weather.corgikit.ui.stateless.notifications

import androidx.compose.runtime.Composable

/**
 * Single tab entry in the notifications screen.
 */
class NotificationsTab(
    val label: String,
    val testTag: String,
    val content: @Composable () -> Unit
)
