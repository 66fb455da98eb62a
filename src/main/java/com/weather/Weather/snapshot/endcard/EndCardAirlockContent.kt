/*
 * Turns a card's JSON object into an EndCardConfig. Title, subtitle and sponsor text are read with
 * localized string-resource defaults, while the background video is read with no default. Buttons
 * come from the keys of the optional "tapToAction" object: each key is resolved through
 * getButtonItem, and each item found is mapped into button text, an icon drawable id, a
 * click-through and an analytics name.
 */
package com.weather.Weather.snapshot.endcard

import android.content.Context
import com.weather.Weather.R
import com.weather.Weather.airlock.AirlockValueUtil.getConfigurationResourceId
import com.weather.Weather.snapshot.Util.getButtonAnalyticsName
import com.weather.Weather.snapshot.Util.getButtonItem
import com.weather.Weather.snapshot.Util.getButtonText
import com.weather.Weather.snapshot.Util.getCardId
import com.weather.Weather.snapshot.Util.getClickThrough
import com.weather.Weather.snapshot.Util.getNotNullStringValue
import com.weather.Weather.snapshot.Util.getNotNullStringWithDefaultValue
import org.json.JSONObject

/**
 * The card id comes from getCardId on the same object, and each default string is looked up before
 * its key is read.
 */
fun JSONObject.getEndCardConfig(context: Context): EndCardConfig {
    val cardId = getCardId()
    val title = getEndCardTitle(context.resources.getString(R.string.snapshot_end_title))
    val subTitle = getEndCardSubTitle(context.resources.getString(R.string.snapshot_end_subtitle))
    val sponsor = getCardAdSponsoredBy(context.resources.getString(R.string.snapshot_end_sponsor))
    val backgroundVideo = getCardBackgroundVideo()
    val buttons = getEndButtonsConfig(context)

    return EndCardConfig(cardId, title, subTitle, sponsor, backgroundVideo, buttons)
}

fun JSONObject.getCardAdSponsoredBy(defaultValue: String): String {
    return getNotNullStringWithDefaultValue("ad.sponserText", defaultValue)
}

fun JSONObject.getCardBackgroundVideo(): String {
    return getNotNullStringValue("backgroundVideo")
}

private fun JSONObject.getEndButtonsConfig(context: Context): List<EndButtonConfig> {
    val buttonsConfig = mutableListOf<EndButtonConfig>()

    // A missing "tapToAction" object gives an empty list, not null, and keys that getButtonItem
    // cannot resolve are skipped, so the list can be shorter than the key count.
    optJSONObject("tapToAction")?.keys()?.forEach { key ->
        getEndButtonConfig(context, key)?.also {
            buttonsConfig.add(it)
        }
    }

    return buttonsConfig
}

private fun JSONObject.getEndButtonConfig(context: Context, cardName: String): EndButtonConfig? {
    return getButtonItem(cardName)?.run {
        generateEndButtonConfig(context)
    }
}

private fun JSONObject.getEndCardTitle(defaultValue: String): String {
    return getNotNullStringWithDefaultValue("title", defaultValue)
}

private fun JSONObject.getEndCardSubTitle(defaultValue: String): String {
    return getNotNullStringWithDefaultValue("subtitle", defaultValue)
}

/**
 * Runs on the button item object, not the card, and passes R.drawable.snapshot_n_a to the lookup
 * along with the "icon" key.
 */
private fun JSONObject.generateEndButtonConfig(context: Context): EndButtonConfig {
    return EndButtonConfig(
            getButtonText(),
            getConfigurationResourceId(context, this, "icon", "drawable", R.drawable.snapshot_n_a),
            getClickThrough("onClick"),
            getButtonAnalyticsName()
    )
}
