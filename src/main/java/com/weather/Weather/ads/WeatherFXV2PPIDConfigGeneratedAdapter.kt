/*
 * Builds a WeatherFXV2PPIDConfig from the Airlock feature "AdsConfiguration.PPID" along the same
 * path as the Weather FX 2.0 adapter. The result is Disabled when the feature is off, otherwise a
 * Lazy parse of two required keys that throws one ValidationException naming every missing key.
 */
package com.weather.Weather.ads

import com.weather.airlock.sdk.common.AirlockProductManager
import com.weather.airlock.sdk.common.data.Feature
import com.weather.config.AirlockAdapters
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigResult.Disabled
import com.weather.config.ConfigResult.Lazy
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JsonObjectAdapters
import com.weather.config.ValidationException
import com.weather.config.ValidationFailure
import com.weather.config.nullableString

import org.json.JSONObject

fun AirlockAdapters.WeatherFXV2PPIDConfigFromFeature(feature: Feature): ConfigResult<WeatherFXV2PPIDConfig> =
    when {
        // Only an on feature is parsed; the JSON work is deferred to the Lazy lambda, so errors
        // surface when it runs.
        feature.isOn() -> Lazy({ JsonObjectAdapters.WeatherFXV2PPIDConfigFromJson(feature.configuration) })
        else -> Disabled
    }

fun JsonObjectAdapters.WeatherFXV2PPIDConfigFromJson(configuration: JSONObject?): WeatherFXV2PPIDConfig =
    mutableListOf<ValidationFailure>().let { validationFailures ->
        val baseURL = configuration?.nullableString("baseURL").apply {
            if(this == null) {
                validationFailures.add(ValidationFailure("Missing value for baseURL from WeatherFXV2PPIDConfig and associated Airlock feature"))
            }
        }
        val apiKey = configuration?.nullableString("apiKey").apply {
            if(this == null) {
                validationFailures.add(ValidationFailure("Missing value for apiKey from WeatherFXV2PPIDConfig and associated Airlock feature"))
            }
        }

        // A null configuration yields two failures, one per key; passing this check guarantees
        // both values are non-null for the !! calls.
        if(validationFailures.isNotEmpty()) {
            throw ValidationException(validationFailures)
        }
        WeatherFXV2PPIDConfig(baseURL!!,apiKey!!)
    }

/**
 * Lists the two keys read above, in constructor order, each typed as String.
 */
val ConfigMetaData.weatherFXV2PPIDConfigMeta: List<ConfigTypeMetaData>
    get() = listOf(
        ConfigTypeMetaData("baseURL", "baseURL", String::class.java),
        ConfigTypeMetaData("apiKey", "apiKey", String::class.java)
    )

fun provideWeatherFXV2PPIDConfig(airlockManager: AirlockProductManager) = AirlockAdapters.WeatherFXV2PPIDConfigFromFeature(airlockManager.getFeature("AdsConfiguration.PPID"))
