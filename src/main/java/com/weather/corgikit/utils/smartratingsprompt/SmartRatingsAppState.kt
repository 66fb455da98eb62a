/*
 * Holds a read-only snapshot of app version, device, country, launch history, rating-prompt and
 * subscription values, each defaulted so a bare constructor call builds an empty instance.
 */
package com.weather.corgikit.utils.smartratingsprompt

import com.weather.corgikit.context.AppState
import com.weather.util.datetime.DateISO8601

data class SmartRatingsAppState(
    val appVersion: String = "",
    val deviceOSVersion: String = "",
    val geoIPCountry: String = "",
    val launchCountAllTime: Int = 0,
    val dateFirstLaunched: DateISO8601? = null,
    val smartRatingPrompt: AppState.SmartRatingPrompt = AppState.SmartRatingPrompt(),
    val premiumPro: Boolean = false,
    val premium: Boolean = false,
    val adFree: Boolean = false
)
