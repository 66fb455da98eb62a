package com.weather.corgikit.ui.stateless.navbar

import androidx.compose.runtime.Composable

/**
 * [DATA] Slot contents for [NavBar]. Three optional composable slots
 * ([left], [navPill], [right]) and whether the nav pill is centered
 * ([navPillCentered]).
 */
data class NavBarData(
    val left: (@Composable () -> Unit)? = null,
    val navPill: (@Composable () -> Unit)? = null,
    val right: (@Composable () -> Unit)? = null,
    val navPillCentered: Boolean = false,
)
