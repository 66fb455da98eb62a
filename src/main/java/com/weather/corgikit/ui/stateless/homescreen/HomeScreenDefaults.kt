package com.weather.corgikit.ui.stateless.homescreen

import androidx.compose.ui.unit.dp

/**
 * Visual tokens shared across the [HomeScreen] family (content overlap,
 * corner radius, indicator spacing, nav bar scrim travel and the
 * header-absent floor).
 */
internal object HomeScreenDefaults {
    /** Content-card overlap with the header. */
    val ContentOverlap = 48.dp

    /** Collapse-distance floor when the host has no header. */
    val NoHeaderCollapseFloor = 0.dp

    /** Top-edge rounding of the rounded-rect content surface. */
    val ContentCornerRadius = 28.dp

    /** Vertical gap above the pager indicator. */
    val IndicatorTopSpacing = 8.dp

    /** Scroll travel over which the nav bar scrim fades in / out. */
    val NavBarScrimTravel = 50.dp
}
