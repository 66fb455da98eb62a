package com.weather.Weather.ups

import com.weather.airlock.sdk.common.AirlockProductManager
import com.weather.airlock.sdk.common.data.Feature
import com.weather.config.AirlockAdapters
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JsonObjectAdapters
import org.json.JSONObject

// AUTO-GENERATED. DO NOT EDIT.

/**
 * Returns a [ConfigResult] for the [com.weather.airlock.sdk.common.data.Feature].
 *
 * Associated data class is [UpsxAirlockAccount].
 *
 * The Configuration Type declaration for this configuration type was:
 *
'{
    "type": "object",
    "properties": {
      "placeholder": {
        "description": "Placeholder",
        "type": "object",
        "javaTypePackage": "kotlin",
        "javaType": "Unit",
        "default": {
          "minLength": 0
        }
      }
    },
    "additionalProperties": false
}'

 *
 * This is designed to be used with [provideUpsxAirlockAccount].
 */
public fun AirlockAdapters.UpsxAirlockAccountFromFeature(feature: Feature):
    ConfigResult<UpsxAirlockAccount> {
  if (!feature.isOn) {
    return ConfigResult.Disabled
  } else {
    return ConfigResult.Lazy { JsonObjectAdapters.UpsxAirlockAccountFromJson(feature.configuration) }
  }
}

/**
 * Returns a [UpsxAirlockAccount] for the [JSONObject].
 *
 * Associated feature is [com.weather.airlock.sdk.common.data.Feature].
 *
 * The Configuration Type declaration for this configuration type was:
 *
'{
    "type": "object",
    "properties": {
      "placeholder": {
        "description": "Placeholder",
        "type": "object",
        "javaTypePackage": "kotlin",
        "javaType": "Unit",
        "default": {
          "minLength": 0
        }
      }
    },
    "additionalProperties": false
}'

 *
 * This is designed to be used with [provideUpsxAirlockAccount].
 */
public fun JsonObjectAdapters.UpsxAirlockAccountFromJson(configuration: JSONObject?):
    UpsxAirlockAccount = UpsxAirlockAccount(configuration?.optJSONObject("placeholder")?.let
    { UnitFromJson(it) } ?: Unit)

/**
 * Returns the metadata list of the properties for configuration type [UpsxAirlockAccount] for feature id Upsx.Account.
 */
public fun ConfigMetaData.getUpsxAirlockAccountMeta(): List<ConfigTypeMetaData> = listOf(ConfigTypeMetaData(
    "placeholder", "placeholder", Unit::class.java))

/**
 * Returns the [UpsxAirlockAccount] for [AirlockProductManager].
 *
 * Associated feature id is Upsx.Account.
 *
 * The Configuration Type declaration for this configuration type was:
 *
'{
    "type": "object",
    "properties": {
      "placeholder": {
        "description": "Placeholder",
        "type": "object",
        "javaTypePackage": "kotlin",
        "javaType": "Unit",
        "default": {
          "minLength": 0
        }
      }
    },
    "additionalProperties": false
}'

 *
 * This is the main way to access features that correspond to this configuration type.
 */
public fun provideUpsxAirlockAccount(airlockManager: AirlockProductManager):
    ConfigResult<UpsxAirlockAccount> = AirlockAdapters.UpsxAirlockAccountFromFeature(airlockManager.getFeature(
    "Upsx.Account"))
