/*
 * Turns the Airlock feature "AdsConfiguration.Interstitials Control" into an InterstitialConfig
 * wrapped in a ConfigResult. provideInterstitialConfig fetches the feature and hands it to
 * InterstitialConfigFromFeature. When the feature is on, that function pairs a parse of the
 * feature's JSON configuration with a default factory; otherwise it returns a disabled result
 * holding only the default. getInterstitialConfigMeta lists the same JSON keys with their property
 * names and types.
 */
package com.weather.ads2.config

import com.weather.airlock.sdk.common.AirlockProductManager
import com.weather.airlock.sdk.common.data.Feature
import com.weather.config.AirlockAdapters
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JsonObjectAdapters
import com.weather.config.mapList
import com.weather.config.nullableBoolean
import com.weather.config.nullableInt
import com.weather.config.nullableString
import org.json.JSONObject

/**
 * Generated code.
 */
@Suppress("")
fun AirlockAdapters.InterstitialConfigFromFeature(feature: Feature): ConfigResult.WithDefault<InterstitialConfig> {
    // An off feature never reaches the JSON parser, and both branches share the all-defaults
    // InterstitialConfig as their fallback.
    return if (feature.isOn()) {
        ConfigResult.LazyWithDefault({ JsonObjectAdapters.InterstitialConfigFromJson(feature.configuration) }, { InterstitialConfig() })
    } else {
        ConfigResult.DisabledWithDefault { InterstitialConfig() }
    }
}

@Suppress("")
fun JsonObjectAdapters.InterstitialConfigFromJson(configuration: JSONObject?): InterstitialConfig {
    // Each missing key, or a null configuration, falls back to the data class's own default, so
    // {"TimeBaseFreqCap": 30} yields enabled false, a cap of 30 and empty slot lists.
    return InterstitialConfig(
        enabled = configuration?.nullableBoolean("InterstitialsAllowed") ?: false,
        timeBaseFrequencyCap = configuration?.nullableInt("TimeBaseFreqCap") ?: -1,
        entryInterstitialAdsAllowed = configuration?.nullableBoolean("entryInterstitial") ?: false,
        exitInterstitialAdsAllowed = configuration?.nullableBoolean("exitInterstitial") ?: false,
        interstitialSlotsEnabledOnEntry = configuration?.mapList("slotsEnabledEntry") { i -> nullableString(i)!! } ?: emptyList(),
        interstitialSlotsEnabledOnExit = configuration?.mapList("slotsEnabledExit") { i -> nullableString(i)!! } ?: emptyList()
    )
}

@Suppress("")
fun ConfigMetaData.getInterstitialConfigMeta(): List<ConfigTypeMetaData> {
    // The keys here must match those read in InterstitialConfigFromJson.
    return listOf(
        ConfigTypeMetaData("InterstitialsAllowed", "enabled", Boolean::class.java),
        ConfigTypeMetaData("TimeBaseFreqCap", "timeBaseFrequencyCap", Int::class.java),
        ConfigTypeMetaData("entryInterstitial", "entryInterstitialAdsAllowed", Boolean::class.java),
        ConfigTypeMetaData("exitInterstitial", "exitInterstitialAdsAllowed", Boolean::class.java),
        ConfigTypeMetaData("slotsEnabledEntry", "interstitialSlotsEnabledOnEntry", List::class.java),
        ConfigTypeMetaData("slotsEnabledExit", "interstitialSlotsEnabledOnExit", List::class.java)
    )
}

fun provideInterstitialConfig(airlockManager: AirlockProductManager): ConfigResult.WithDefault<InterstitialConfig> {
    return AirlockAdapters.InterstitialConfigFromFeature(airlockManager.getFeature("AdsConfiguration.Interstitials Control"))
}
