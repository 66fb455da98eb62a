/*
 * Holds the daily digest activation card's three required texts and two optional frequency caps.
 */
package com.weather.Weather.daybreak.feed.cards.dailydigestactivation

data class DailyDigestActivationCardConfig(
    val title: String,
    val description: String,
    val cta: String,
    val frequencyCapFree: Int?,
    val frequencyCapPremium: Int?
)
