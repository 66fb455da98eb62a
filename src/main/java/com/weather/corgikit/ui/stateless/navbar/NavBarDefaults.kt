package com.weather.corgikit.ui.stateless.navbar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default horizontal inset for [NavBar] content.
 */
object NavBarDefaults {
    /**
     * Given in dp, so its pixel width scales with screen density.
     */
    val ContentHorizontalPadding: Dp = 16.dp
}
