package com.weather.util.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * Defines a single navigation **route** within the app.
 */
data class NavigationRoute(
    val name: String,
    val screen: @Composable (NavController) -> Unit,
)
