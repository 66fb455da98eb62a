/*
 * Turns one bottom-navigation entry's JSON object into read-only properties, all read once at
 * construction. optString and the fromPermanentString lookups mean absent keys do not throw.
 */
package com.weather.Weather.daybreak.bottomnav

import com.weather.Weather.airlock.AirlockFeature
import com.weather.Weather.daybreak.navigation.NavDestination
import com.weather.ads2.targeting.ReferralAdTargetingParamValues
import org.json.JSONObject

class BottomNavConfig(featureName: String, config: JSONObject) {
    val destination: NavDestination = NavDestination.STATIC_ACCESS.fromPermanentString(
            config.optString("destination"))
    val descriptor: String = config.optString("descriptor")
    val iconResourceName: String = config.optString("iconResourceName")
    val iconResourceUrl: String = config.optString("iconResourceURL")
    val selectedHexColor: String = config.optString("selectedHexColor")
    val deselectedHexColor: String = config.optString("deselectedHexColor")
    val videoRefValue: ReferralAdTargetingParamValues = ReferralAdTargetingParamValues.STATIC_ACCESS.fromPermanentString(
            config.optString("ref"))
    val mapLayerId: String = config.optString("layerId")
    val launchPlaylist: String = config.optString("launchPlaylist")
    /**
     * Built from the constructor's featureName, not from the JSON.
     */
    val urlAirlockFeature: AirlockFeature = AirlockFeature(featureName)
    /**
     * A fixed key name, identical for every instance whatever the config holds.
     */
    val urlConfigPath: String = "webviewURL"
}
