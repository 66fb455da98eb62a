/*
 * Builds a DmaMap, whose dmaMap field is a string-to-string map, from the Airlock feature
 * DMAMapping.DMA Mapping. provideDmaMap fetches that feature and passes it to DmaMapFromFeature,
 * which chooses between a disabled result and a lazy read. The lazy read hands the feature's JSON
 * configuration to DmaMapFromJson, and both paths carry DmaMap() as the default.
 */
package com.weather.Weather.analytics

import com.weather.airlock.sdk.common.AirlockProductManager
import com.weather.airlock.sdk.common.data.Feature
import com.weather.config.AirlockAdapters
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JsonObjectAdapters
import com.weather.config.mapMap
import com.weather.config.nullableString

import org.json.JSONObject

internal fun com.weather.config.AirlockAdapters.DmaMapFromFeature(feature: Feature):
        ConfigResult.WithDefault<DmaMap> =
  when {
        // Only a feature that is off and actually present is disabled; an off feature whose source
        // is MISSING still goes on to read its configuration.
        !feature.isOn && feature.source != Feature.Source.MISSING -> ConfigResult.DisabledWithDefault({  DmaMap() })
        else -> ConfigResult.LazyWithDefault(
          {
          val config = feature.configuration

          JsonObjectAdapters.DmaMapFromJson(config)
        },
          {  DmaMap() }
)
    }

/**
 * Creates an instance of DmaMap from the json, falling back to a default map when it is missing
 */
internal fun com.weather.config.JsonObjectAdapters.DmaMapFromJson(configuration: JSONObject?): DmaMap {
  // If configuration is null, the map falls back to a single entry mapping an empty key to an
  // empty value.
  val dmaMapMap: Map<String, String> = configuration?.mapMap("dmaMap") { i ->

          val nonNullJson = this
          //'this' is the json, 'i' is the key to look up in json
          val returnStatement = nonNullJson.nullableString(i)

          returnStatement!!
        } ?: mapOf(        "" to         ""    )

  return DmaMap(              dmaMap =           dmaMapMap      )
}

internal val ConfigMetaData.DmaMapMeta: List<ConfigTypeMetaData>
  get() {
    return listOf(
          ConfigTypeMetaData("dmaMap", "dmaMap", Map::class.java)
        )
  }

internal fun provideDmaMap(airlockManager: AirlockProductManager): ConfigResult.WithDefault<DmaMap> {
  val feature = airlockManager.getFeature("DMAMapping.DMA Mapping")
  return  AirlockAdapters.DmaMapFromFeature(feature)
}
