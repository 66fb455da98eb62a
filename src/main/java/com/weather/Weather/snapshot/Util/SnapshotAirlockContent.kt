package com.weather.Weather.snapshot.Util

import android.app.Activity
import com.ibm.airlock.common.data.Feature
import com.weather.Weather.airlock.getConfigurationIntValue
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.app.Navigator
import com.weather.Weather.map.interactive.pangea.MapDecider
import com.weather.Weather.snapshot.videocard.VideoCardConfig
import com.weather.Weather.tenday.DailyForecastDetailActivity
import com.weather.airlock.sdk.AirlockManager
import org.json.JSONObject

/**
 * Looks the snapshot feature up by its full name, so a rename on the configuration side breaks
 * this lookup.
 */
fun getSnapshotAirlockFeature(): Feature = AirlockManager.getInstance().getFeature("snapshot.snapshot")

val snapshotAirlockFeature: Feature
    @JvmName("snapshotAirlockFeature") get() = getSnapshotAirlockFeature()

/**
 * A series of extensions of type JSONObject that assist in
 * reading the snapshot airlock content
 */

fun JSONObject.getCardId() = getNotNullStringValue("id")

fun JSONObject.getCardTitle() = getNotNullStringValue("title")

fun JSONObject.getSnapTitle() = getNotNullStringValue("snap.title")

fun JSONObject.getHomeScreenBackground() = getNotNullStringValue("background")

/**
 * Gets the DeepLinkId
 *
 * @return the DeepLinkId or if missing, an empty string
 */
fun JSONObject.getDeepLinkId() = getNotNullStringValue("deeplinkID")

/**
 * Is AutoAdvanced selected from the Airlock configuration
 *
 * @return true or false depending on if autoadvance is turned on in airlock
 */
fun JSONObject.isAutoAdvanceOn() = getNotNullStringValue("isAutoadvanceOn").toBoolean()

/**
 * Gets the card's auto advance duration setting
 *
 * @return the auto advance duration value (autoadvanceDuration), or 0 if missing
 */
fun JSONObject.getAutoAdvanceDuration() = getIntValue("autoadvanceDuration")

/**
 * Gets the default auto advance duration for all cards
 *
 * @return the default auto advance duration (defaultAutoadvanceDuration), or 0 if missing
 */
fun JSONObject.getDefaultAutoAdvanceDuration() = getIntValue("defaultAutoadvanceDuration")

/**
 * Get the button text from the Airlock Snapshot configuration
 *
 * @return the button text
 */
fun JSONObject.getButtonText() = getNotNullStringValue("text")

/**
 * Gets the button analytics name from airlock
 *
 * @return the button analytics name
 */
fun JSONObject.getButtonAnalyticsName() = getNotNullStringValue("analyticsName")

/**
 * Gets the minimum time required to be on for the loading screen
 *
 * @return the minimum loading time
 */
fun JSONObject.getLoadingScreenConfig() =
    LoadingScreenConfig(
        minLoadingTime = this.getLong("min_loading_time_milliseconds")
    )

/**
 * Gets the card id from airlock and return a video config for this card
 *
 * @return the video card config
 */
fun JSONObject.getVideoCardConfig(videoIndex: Int) =
        VideoCardConfig(
            cardId = this.getCardId(),
            index = videoIndex
        )

/**
 * Gets the ad configuration from the Snapshot card
 *
 * @return Feature(AdsConfiguration.weather.snapshot.card) from airlock
 */
fun getAdConfigurationFeature(): Feature = AirlockManager.getInstance().getFeature("AdsConfiguration.weather.snapshot.card")

val adConfigurationFeature: Feature
    @JvmName("adConfigurationFeature") get() = getAdConfigurationFeature()

/**
 * return true if the ads for a card from airlock should be preloaded
 *
 * @return whether ads should be preloaded
 */
fun JSONObject.shouldAdsPreload() = getNotNullStringValue("preload").toBoolean()

/**
 * return the prefetch offset for a card from airlock
 *
 * @return the prefetch offset, or 0 if missing
 */
fun JSONObject.getPrefetchOffset() = getIntValue("prefetchOffset")

/**
 * A missing value reads as an empty string, so callers never see null. Boolean readers built on it
 * get false for a missing key.
 */
fun JSONObject.getNotNullStringValue(valueName: String) = getConfigurationStringValue(this, valueName, "")

/**
 * A missing value reads as 0, which is why the duration and offset readers above return 0 when the
 * key is absent.
 */
fun JSONObject.getIntValue(valueName: String) = getConfigurationIntValue(this, valueName, 0)

/**
 * The default applies both when the key is missing and when the lookup itself returns null.
 */
fun JSONObject.getNotNullStringWithDefaultValue(valueName: String, defaultValue: String) =
    getConfigurationStringValue(this, valueName, defaultValue) ?: defaultValue

/**
 * The click target comes from the button's "onClick" value, so it is null unless that value names
 * a known screen.
 */
private fun JSONObject.generateDefaultButtonConfig(): DefaultButtonConfig =
    DefaultButtonConfig(
        buttonText = getButtonText(),
        onClickActivityClass = getClickThrough("onClick"),
        analyticsName = getButtonAnalyticsName()
    )

/**
 *
 * @return the activity to be launched or null
 */
fun JSONObject.getClickThrough(attribute: String): Class<out Activity>? {
    // Only "hourly", "daily" and "radar" map to a screen. Any other value, including a missing one
    // read as "", gives null.
    val theOnClickCardName = getConfigurationStringValue(this, attribute, "")
    return when(theOnClickCardName) {
        "hourly" -> Navigator.getHourlyClass()
        "daily" -> DailyForecastDetailActivity::class.java
        "radar" -> MapDecider.getRadarClass(AirlockManager.getInstance())
        else -> null
    }
}

/**
 * gets the Default Button Configuration for a card if it exists.
 * JSON Notation:
 * {
"tapToAction": {
"button"    : { "text": "Tap to Connect", "onClick": "YET TO BE DETERMINED", "afterClickText": "On", "analyticsName": "snap_taptwc" },
"nextButton": { "text": "No, Thanks"   , "onClick": "YET TO BE DETERMINED", "afterClickText": "Off", "analyticsName": "snap_notwc" }
}
}
 *
 * @return the DefaultButtonConfig for a card or null
 */
fun JSONObject.getDefaultButtonConfig(): DefaultButtonConfig? {
    // Null when there is no "tapToAction" object or it has no "button" entry.
    return this.getButtonItem()?.generateDefaultButtonConfig()

}

/**
 * The default reads the primary button; pass "nextButton" for the secondary one shown in the JSON
 * above.
 */
fun JSONObject.getButtonItem(buttonName: String = "button"): JSONObject? = optJSONObject("tapToAction")?.optJSONObject(buttonName)
