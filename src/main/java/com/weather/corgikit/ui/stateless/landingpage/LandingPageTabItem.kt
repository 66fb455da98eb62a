package com.weather.corgikit.ui.stateless.landingpage

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/*
 * Tab item data for landing page.
 * Icons are composables that take a Color parameter.
 */
data class LandingPageTabItem(
    val label: String,
    val selectedIcon: @Composable (Color) -> Unit,
    val unselectedIcon: @Composable (Color) -> Unit,
    val testTagId: String,
)
