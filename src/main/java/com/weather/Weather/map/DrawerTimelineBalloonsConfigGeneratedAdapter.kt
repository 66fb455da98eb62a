/*
 * Turns the Airlock feature "map.Timeline Balloons" into a ConfigResult of
 * DrawerTimelineBalloonsConfig. When the feature is off the result is ConfigResult.Disabled.
 * Otherwise it is a ConfigResult.Lazy that builds the config from the feature's configuration. A
 * null configuration, or one with no "nothing" object, still yields Unit, so the on/off state is
 * the only thing that varies.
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
internal fun AirlockAdapters.DrawerTimelineBalloonsConfigFromFeature(feature: Feature): ConfigResult<DrawerTimelineBalloonsConfig> =
        if (!feature.isOn) ConfigResult.Disabled else ConfigResult.Lazy { JsonObjectAdapters.DrawerTimelineBalloonsConfigFromJson(feature.configuration) }

// This is a generated class.
@Suppress("UNCHECKED_CAST")
internal fun JsonObjectAdapters.DrawerTimelineBalloonsConfigFromJson(configuration: JSONObject?) =
        DrawerTimelineBalloonsConfig(

                configuration?.let { it.optJSONObject("nothing")?.let { nothing -> JsonObjectAdapters.UnitFromJson(nothing) } } ?: Unit

        )
/**
 * Metadata for the sole "nothing" key, typed as Unit.
 */
internal fun ConfigMetaData.getDrawerTimelineBalloonsConfigMeta() = listOf(
    ConfigTypeMetaData(
        "nothing",
        "nothing",
        Unit::class.java
    )
)
internal fun provideDrawerTimelineBalloonsConfig(airlockManager: AirlockProductManager): ConfigResult<DrawerTimelineBalloonsConfig> = AirlockAdapters.DrawerTimelineBalloonsConfigFromFeature(airlockManager.getFeature("map.Timeline Balloons"))
