/*
 * Turns the Airlock feature "map.Timeline" into a ConfigResult of DrawerTimelineConfig. When the
 * feature is off the result is ConfigResult.Disabled. Otherwise it is a ConfigResult.Lazy that
 * parses the configuration. A missing configuration or a missing "nothing" object falls back to
 * Unit, so every enabled feature gives the same config value.
 */
package com.weather.Weather.map

import com.weather.airlock.sdk.common.AirlockProductManager
import com.weather.airlock.sdk.common.data.Feature
import com.weather.config.AirlockAdapters
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JsonObjectAdapters

import org.json.JSONObject

// This is a generated class.
@Suppress("UNCHECKED_CAST")
internal fun AirlockAdapters.DrawerTimelineConfigFromFeature(feature: Feature): ConfigResult<DrawerTimelineConfig> =
        if (!feature.isOn) ConfigResult.Disabled else ConfigResult.Lazy { JsonObjectAdapters.DrawerTimelineConfigFromJson(feature.configuration) }

// This is a generated class.
@Suppress("UNCHECKED_CAST")
internal fun JsonObjectAdapters.DrawerTimelineConfigFromJson(configuration: JSONObject?) =
        DrawerTimelineConfig(

                configuration?.let { it.optJSONObject("nothing")?.let { nothing -> JsonObjectAdapters.UnitFromJson(nothing) } } ?: Unit

        )
/**
 * Lists the single "nothing" key with type Unit.
 */
internal fun ConfigMetaData.getDrawerTimelineConfigMeta() = listOf(
    ConfigTypeMetaData(
        "nothing",
        "nothing",
        Unit::class.java
    )
)
/**
 * Looks up "map.Timeline", which is the "map." prefix plus this feature's Airlock name.
 */
internal fun provideDrawerTimelineConfig(airlockManager: AirlockProductManager): ConfigResult<DrawerTimelineConfig> = AirlockAdapters.DrawerTimelineConfigFromFeature(airlockManager.getFeature("map.Timeline"))
