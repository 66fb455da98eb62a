package com.weather.corgikit.ui.stateless.notifications

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing constants for the notifications screen.
 */
internal object NotificationsScreenDefaults {
    /** Vertical padding of the title. */
    val TitleVerticalPadding: Dp = 6.dp

    /** Amount by which the content overlaps. */
    val ContentOverlap: Dp = 42.dp
}
