/*
 * Reads one bottom navigation tab's settings from a JSON object into read-only properties, each
 * taken once at construction with optString, so a missing key gives an empty string rather than
 * null. The destination and referral values go through their own lookups, and the feature name
 * becomes an AirlockFeature.
 */
package com.weather.Weather.daybreak.navigation

import com.weather.Weather.airlock.AirlockFeature
import com.weather.ads2.targeting.ReferralAdTargetingParamValues
import org.json.JSONObject

private const val URL_CONFIG_PATH: String = "webviewURL"

/**
 * Config Objects for Bottom Navigation Dynamic Configurations
 */
internal class BottomNavConfig(featureName: String, config: JSONObject) {
    val destination: NavDestination = NavDestination.STATIC.fromPermanentString(config.optString("destination"))
    val descriptor: String = config.optString("descriptor")
    val iconResourceName: String = config.optString("iconResourceName")
    val iconResourceUrl: String = config.optString("iconResourceURL")
    val selectedHexColor: String = config.optString("selectedHexColor")
    val deselectedHexColor: String = config.optString("deselectedHexColor")
    val videoRefValue: ReferralAdTargetingParamValues = ReferralAdTargetingParamValues.STATIC.fromPermanentString(config.optString("ref"))
    val mapLayerId: String = config.optString("layerId")
    val launchPlaylist: String = config.optString("launchPlaylist")
    /**
     * This feature and the fixed path in urlConfigPath are passed together to
     * getDestinationIntent, alongside the other routing values.
     */
    val urlAirlockFeature: AirlockFeature = AirlockFeature(featureName)
    val urlConfigPath: String = URL_CONFIG_PATH
}
