/*
 * Extension functions on a JSONObject that build an AdCardConfig. The card id is fixed as "ad".
 * The auto-advance time and gradient color come from the JSON, and the sponsor text falls back to
 * a string resource.
 */
package com.weather.Weather.snapshot.adcard

import android.content.Context

import com.weather.Weather.R
import com.weather.Weather.snapshot.Util.getAutoAdvanceDuration
import com.weather.Weather.snapshot.Util.getNotNullStringValue
import com.weather.Weather.snapshot.Util.getNotNullStringWithDefaultValue

import org.json.JSONObject

fun JSONObject.getAdCardConfig(context: Context): AdCardConfig {
    val autoAdvanceDuration: Int = getAutoAdvanceDuration()
    // The localized resource string is used as the fallback when the JSON has no sponsor text.
    val defaultCardSponsorText = context.resources.getString(R.string.snapshot_ad_sponsor)
    val sponsorTitleString = getCardAdSponsoredBy(defaultValue = defaultCardSponsorText)
    val backgroundGradient = getAdBackgroundGradient()
    return AdCardConfig(
        cardId = "ad",
        autoAdvanceTimer = autoAdvanceDuration,
        sponsorTitle = sponsorTitleString,
        backgroundGradient = backgroundGradient
    )

}

private fun JSONObject.getCardAdSponsoredBy(defaultValue: String): String {
    // The key "ad.sponserText" must match the JSON exactly as spelled here.
    return this.getNotNullStringWithDefaultValue("ad.sponserText", defaultValue)
}

private fun JSONObject.getAdBackgroundGradient(): String {
    return this.getNotNullStringValue("ad.backgroundGradient")
}
