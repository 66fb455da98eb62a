package com.weather.dal2.weatherdata.severe

import com.weather.dal2.weatherdata.AlertSeverity

/**
 * How the home screen presents the alert it shows: [severity] is the alert's (null for the default
 * rule, when no alert is in force), [priority] orders rules (0 first), and a severe rule (an extreme
 * or severe alert) shows the severe background and marks the tab bar.
 */
data class SevereRule(
    val severity: AlertSeverity?,
    val priority: Int,
    val showGradient: Boolean,
    val tabBarSevere: Boolean
) {
    companion object {
        /** The rule with no alert: nothing is shown as severe. */
        @JvmField
        val DEFAULT = SevereRule(null, Int.MAX_VALUE, showGradient = false, tabBarSevere = false)

        /** The rule of an alert of [severity]. */
        @JvmStatic
        fun forSeverity(severity: AlertSeverity): SevereRule {
            val severe = severity == AlertSeverity.EXTREME || severity == AlertSeverity.SEVERE
            return SevereRule(severity, severity.ordinal, showGradient = severe, tabBarSevere = severe)
        }
    }
}
