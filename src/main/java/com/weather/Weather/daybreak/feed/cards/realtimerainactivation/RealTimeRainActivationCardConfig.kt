package com.weather.Weather.daybreak.feed.cards.realtimerainactivation

/**
 * The real time rain activation card's texts; both are required by the adapter.
 */
data class RealTimeRainActivationCardConfig(
    val description: String,
    val cta: String
)
