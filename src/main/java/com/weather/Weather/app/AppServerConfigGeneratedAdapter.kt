/*
 * Builds AppServerConfig from the Airlock feature "data.Servers". The feature decides whether a
 * config exists, its JSON is parsed lazily field by field, and every field falls back to a
 * default.
 */
package com.weather.Weather.app

import com.weather.airlock.sdk.common.AirlockProductManager
import com.weather.airlock.sdk.common.data.Feature
import com.weather.config.AirlockAdapters
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JsonObjectAdapters
import com.weather.config.nullableString
import org.json.JSONObject

fun AirlockAdapters.AppServerConfigFromFeature(feature: Feature) = when {
    // Disabled is returned only when the feature is off and its source is not MISSING. A missing
    // feature still yields a config, made entirely of defaults.
    !feature.run { isOn || source == Feature.Source.MISSING } -> ConfigResult.Disabled
    else -> ConfigResult.Lazy { JsonObjectAdapters.AppServerConfigFromJson(feature.configuration) }
}

/**
 * A null json or an absent key gives the default. Dependent defaults use the resolved values. For
 * example, if v3BaseUrl is "X" and turboUrl is absent, turboUrl becomes "X/v3/aggcommon/".
 */
fun JsonObjectAdapters.AppServerConfigFromJson(json: JSONObject?): AppServerConfig {
    val dsxRootEndpoint = json?.nullableString("dsxRootEndpoint")
        ?: "https://dsx.weather.com"
    val sunRootEndpoint = json?.nullableString("sunRootEndpoint")
        ?: "https://api.weather.com"
    val cmsRootEndpoint = json?.nullableString("cmsRootEndpoint")
        ?: dsxRootEndpoint
    val upsRootEndpoint = json?.nullableString("upsRootEndpoint")
        ?: dsxRootEndpoint
    val v3BaseUrl = json?.nullableString("v3BaseUrl")
        ?: sunRootEndpoint
    val turboUrl = json?.nullableString("turboUrl")
        ?: "$v3BaseUrl/v3/aggcommon/"
    val v3DataUrl = json?.nullableString("v3DataUrl")
        ?: "$v3BaseUrl/v3/location"

    // The arguments are positional and must follow the constructor's field order exactly. A swap
    // would compile silently, because every field is a String.
    return AppServerConfig(
            dsxRootEndpoint,
            sunRootEndpoint,
            cmsRootEndpoint,
            upsRootEndpoint,
            v3BaseUrl,
            turboUrl,
            v3DataUrl
    )
}

fun provideAppServerConfig(airlockManager: AirlockProductManager) =
        AirlockAdapters.AppServerConfigFromFeature(airlockManager.getFeature("data.Servers"))

/**
 * Lists the seven JSON keys with their String type, in the same order as the constructor fields.
 */
val ConfigMetaData.appServerConfigMeta
    get() = listOf<ConfigTypeMetaData>(
            ConfigTypeMetaData("dsxRootEndpoint", "dsxRootEndpoint",
                    String::class.java),
            ConfigTypeMetaData("sunRootEndpoint", "sunRootEndpoint",
                    String::class.java),
            ConfigTypeMetaData("cmsRootEndpoint", "cmsRootEndpoint",
                    String::class.java),
            ConfigTypeMetaData("upsRootEndpoint", "upsRootEndpoint",
                    String::class.java),
            ConfigTypeMetaData("v3BaseUrl", "v3BaseUrl",
                    String::class.java),
            ConfigTypeMetaData("turboUrl", "turboUrl",
                    String::class.java),
            ConfigTypeMetaData("v3DataUrl", "v3DataUrl",
                    String::class.java)
    )
