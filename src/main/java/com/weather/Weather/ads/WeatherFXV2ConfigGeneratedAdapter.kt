/*
 * Builds a WeatherFXV2Config from the Airlock feature named "AdsConfiguration.Weather FX 2.0". The
 * provider fetches the feature, and the feature adapter returns Disabled when it is off or a Lazy
 * parse when it is on. The JSON adapter checks four required keys and throws one
 * ValidationException that lists every missing key. A metadata list mirrors those keys with their
 * String type.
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

fun AirlockAdapters.WeatherFXV2ConfigFromFeature(feature: Feature): ConfigResult<WeatherFXV2Config> =
    when {
        // Only isOn matters here, so an off feature whose source is MISSING gives Disabled, unlike
        // StepConfigFromFeature. Parsing waits until the Lazy lambda is invoked, so validation
        // errors appear then, not here.
        feature.isOn() -> Lazy({ JsonObjectAdapters.WeatherFXV2ConfigFromJson(feature.configuration) })
        else -> Disabled
    }

fun JsonObjectAdapters.WeatherFXV2ConfigFromJson(configuration: JSONObject?): WeatherFXV2Config =
    mutableListOf<ValidationFailure>().let { validationFailures ->
        val baseURL = configuration?.nullableString("baseURL").apply {
            if(this == null) {
                validationFailures.add(ValidationFailure("Missing value for baseURL from WeatherFXV2Config and associated Airlock feature"))
            }
        }
        val accountId = configuration?.nullableString("accountId").apply {
            if(this == null) {
                validationFailures.add(ValidationFailure("Missing value for accountId from WeatherFXV2Config and associated Airlock feature"))
            }
        }
        val segmentId = configuration?.nullableString("segmentId").apply {
            if(this == null) {
                validationFailures.add(ValidationFailure("Missing value for segmentId from WeatherFXV2Config and associated Airlock feature"))
            }
        }
        val apiKey = configuration?.nullableString("apiKey").apply {
            if(this == null) {
                validationFailures.add(ValidationFailure("Missing value for apiKey from WeatherFXV2Config and associated Airlock feature"))
            }
        }

        // With a null configuration all four lookups are null, so the exception carries four
        // failures; when this check passes, the !! calls below cannot throw.
        if(validationFailures.isNotEmpty()) {
            throw ValidationException(validationFailures)
        }
        WeatherFXV2Config(baseURL!!,accountId!!,segmentId!!,apiKey!!)
    }

/**
 * Each entry pairs a key with the same name and the String type, in constructor order, matching
 * the keys read above.
 */
val ConfigMetaData.weatherFXV2ConfigMeta: List<ConfigTypeMetaData>
    get() = listOf(
        ConfigTypeMetaData("baseURL", "baseURL", String::class.java),
        ConfigTypeMetaData("accountId", "accountId", String::class.java),
        ConfigTypeMetaData("segmentId", "segmentId", String::class.java),
        ConfigTypeMetaData("apiKey", "apiKey", String::class.java)
    )

fun provideWeatherFXV2Config(airlockManager: AirlockProductManager) = AirlockAdapters.WeatherFXV2ConfigFromFeature(airlockManager.getFeature("AdsConfiguration.Weather FX 2.0"))
