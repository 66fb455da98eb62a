package com.weather.Weather.daybreak.feed.cards.realtimerainactivation

import com.weather.airlock.sdk.common.AirlockProductManager
import com.weather.airlock.sdk.common.data.Feature
import com.weather.config.AirlockAdapters
import com.weather.config.ConfigResult
import com.weather.config.JsonObjectAdapters
import com.weather.config.ValidationException
import com.weather.config.ValidationFailure
import com.weather.config.nullableString

import org.json.JSONObject

/**
 * Builds [ConfigResult] for RealTimeRainActivationCardConfig from configuration received via Airlock
 * (the same form as the daily digest activation card's adapter).
 */
fun AirlockAdapters.RealTimeRainActivationCardConfigFromFeature(
    feature: Feature
) = when {
    feature.isOn.not() -> ConfigResult.Disabled
    else -> ConfigResult.Lazy {
        with(JsonObjectAdapters) {
            RealTimeRainActivationCardConfigFromJson(feature.configuration)
        }
    }
}

/**
 * Validates the [configuration] that may contain RealTimeRainActivationCardConfig and
 * builds an instance of [RealTimeRainActivationCardConfig] or throws ValidationException
 */
fun JsonObjectAdapters.RealTimeRainActivationCardConfigFromJson(configuration: JSONObject?): RealTimeRainActivationCardConfig {
    val validationErrors = mutableListOf<ValidationFailure>()
    val validatedDescription: String? = configuration?.nullableString(key = "description")
    if (validatedDescription == null) {
        validationErrors.add(ValidationFailure("Missing value for description from " +
                "RealTimeRainActivationCardConfig and associated Airlock feature"))
    }
    val validatedCta: String? = configuration?.nullableString(key = "cta")
    if (validatedCta == null) {
        validationErrors.add(ValidationFailure("Missing value for cta from " +
                "RealTimeRainActivationCardConfig and associated Airlock feature"))
    }
    if (validationErrors.isNotEmpty()) {
        throw ValidationException(validationErrors)
    }
    return RealTimeRainActivationCardConfig(description = validatedDescription!!, cta = validatedCta!!)
}

/**
 * The feature's name follows the daily digest activation card's ("MainScreen.Daily Digest
 * Activation"); no file of the tree shows it.
 */
fun provideRealTimeRainActivationCardConfig(airlockManager: AirlockProductManager) =
    with(AirlockAdapters) {
        val feature = airlockManager.getFeature("MainScreen.Real Time Rain Activation")
        RealTimeRainActivationCardConfigFromFeature(feature = feature)
    }
