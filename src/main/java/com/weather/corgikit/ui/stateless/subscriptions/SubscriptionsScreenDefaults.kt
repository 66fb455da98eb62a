/*
 * Fixed Dp constants for the subscriptions screen layout, kept in one object so each spacing is
 * defined once.
 */
package com.weather.corgikit.ui.stateless.subscriptions

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object SubscriptionsScreenDefaults {
    val ContentHorizontalPadding: Dp = 42.dp
    val NavBarTopPadding: Dp = 16.dp
    val PerkListTopPadding: Dp = 8.dp
    val PerkSpacing: Dp = 16.dp
    val PerkIconSpacing: Dp = 8.dp
    val PerkIconSize: Dp = 16.dp
    val PerkIconTopPadding: Dp = 3.dp
    val FirstButtonTopPadding: Dp = 27.dp
    val SecondButtonTopPadding: Dp = 11.dp
    val SignInTopPadding: Dp = 28.dp
    val LegalTopPadding: Dp = 16.dp
    val ReportIssueTopPadding: Dp = 24.dp
    val ContentBottomPadding: Dp = 24.dp
    /**
     * A blur amount rather than a padding, spacing or size, unlike the other constants.
     */
    val MaxHeaderBlur: Dp = 40.dp
}
