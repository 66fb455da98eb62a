/*
 * Builds DisabledLayers from the Airlock feature "map.Disable Layers". provideDisabledLayers
 * fetches the feature, and DisabledLayersFromFeature returns ConfigResult.Disabled when the
 * feature is off. Otherwise it returns a ConfigResult.Lazy that parses the feature's JSON
 * configuration through DisabledLayersFromJson. A null configuration, or a null result from
 * mapList on "layers", gives an empty list. Each entry is read with nullableString and must not be
 * null.
 */
package com.weather.Weather.map

import com.weather.airlock.sdk.common.AirlockProductManager
import com.weather.airlock.sdk.common.data.Feature
import com.weather.config.AirlockAdapters
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JsonObjectAdapters
import com.weather.config.mapList
import com.weather.config.nullableString

import org.json.JSONObject

// This is a generated class.
@Suppress("UNCHECKED_CAST")
internal fun AirlockAdapters.DisabledLayersFromFeature(feature: Feature): ConfigResult<DisabledLayers> =
        if (!feature.isOn) ConfigResult.Disabled else ConfigResult.Lazy { JsonObjectAdapters.DisabledLayersFromJson(feature.configuration) }

// This is a generated class.
@Suppress("UNCHECKED_CAST")
internal fun JsonObjectAdapters.DisabledLayersFromJson(configuration: JSONObject?) =
        DisabledLayers(

                configuration?.mapList("layers") { nullableString(it)!!} ?: emptyList<String>()

        )
/**
 * Describes the single "layers" key, typed only as a raw List.
 */
internal fun ConfigMetaData.getDisabledLayersMeta() = listOf(
    ConfigTypeMetaData(
        "layers",
        "layers",
        List::class.java
    )
)
internal fun provideDisabledLayers(airlockManager: AirlockProductManager): ConfigResult<DisabledLayers> = AirlockAdapters.DisabledLayersFromFeature(airlockManager.getFeature("map.Disable Layers"))
