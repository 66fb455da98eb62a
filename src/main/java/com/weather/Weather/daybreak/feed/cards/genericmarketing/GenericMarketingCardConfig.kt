/*
 * Immutable settings for a generic marketing feed card: texts, gradient colors, URLs, an optional
 * destination, extras, opaque data, and optional view caps for free and premium users.
 */
package com.weather.Weather.daybreak.feed.cards.genericmarketing

data class GenericMarketingCardConfig (
        val title: String,
        val description: String,
        val cta: String?,
        val actionText: String,
        val startColor: String,
        val endColor: String,
        val featureURL: String,
        val iconURL: String,
        val destination_screen_id: String?,
        val extras: Map<String, Any> = emptyMap(),
        val data: String = "",
        val frequencyCapFree: Int?,
        val frequencyCapPremium: Int?
)
