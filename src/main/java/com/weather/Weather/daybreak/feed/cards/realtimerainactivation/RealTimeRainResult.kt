/*
 * Render outcomes: Success fills and shows the card, Hide hides it, Navigate resets the switch and
 * opens settings.
 */
package com.weather.Weather.daybreak.feed.cards.realtimerainactivation

sealed class RealTimeRainResult {
    object Navigate : RealTimeRainResult()
    object Hide : RealTimeRainResult()
    data class Success(
        val description: String,
        val ctaText: String,
        val isSwitchChecked: Boolean,
        val isSwitchEnabled: Boolean
    ) : RealTimeRainResult()
}
