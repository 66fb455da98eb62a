package com.weather.Weather.daybreak.feed.cards.genericmarketing

import android.app.Activity
import android.os.Bundle

/**
 * The two outcomes: show the card with its configured texts, colours, images and destination, or
 * hide it.
 */
sealed class GenericMarketingResult {
    data class Success(
        val title: String,
        val description: String,
        val ctaText: String,
        val actionText: String,
        val startColor: String,
        val endColor: String,
        val featureURL: String,
        val iconURL: String,
        val destinationClass: Class<out Activity>?,
        val extras: Bundle,
        val data: String
    ) : GenericMarketingResult()

    object Hide : GenericMarketingResult()
}
