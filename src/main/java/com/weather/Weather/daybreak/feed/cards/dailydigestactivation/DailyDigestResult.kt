/*
 * Outcomes the card can render: filled content with the switch state, a hidden card, or navigation
 * to notification settings.
 */
package com.weather.Weather.daybreak.feed.cards.dailydigestactivation

sealed class DailyDigestResult {
    data class Success(val title: String, val description: String, val ctaText: String, val isSwitchChecked: Boolean, val isSwitchEnabled: Boolean) : DailyDigestResult()
    object Hide : DailyDigestResult()
    object Navigate : DailyDigestResult()
}
