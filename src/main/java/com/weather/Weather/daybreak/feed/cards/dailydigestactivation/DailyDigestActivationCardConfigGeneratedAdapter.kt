/*
 * Turns the Airlock feature for the daily digest activation card into a ConfigResult: a feature
 * that is off gives Disabled, otherwise the feature's JSON configuration is parsed by
 * DailyDigestActivationCardConfigFromJson inside a ConfigResult.Lazy block. The parser reads
 * title, description and cta as required strings and the two frequency caps as optional integers,
 * collecting every missing required value before throwing one ValidationException. The metadata
 * property lists the same five keys with their types, and provideDailyDigestActivationCardConfig
 * looks the feature up by name and runs the first step.
 */
package com.weather.Weather.daybreak.feed.cards.dailydigestactivation

import com.weather.airlock.sdk.common.AirlockProductManager
import com.weather.airlock.sdk.common.data.Feature
import com.weather.config.AirlockAdapters
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JsonObjectAdapters
import com.weather.config.ValidationException
import com.weather.config.ValidationFailure
import com.weather.config.nullableInt
import com.weather.config.nullableString

import org.json.JSONObject

/**
 *
 * Builds [ConfigResult] for DailyDigestActivationCardConfig from configuration received via Airlock
 */
fun AirlockAdapters.DailyDigestActivationCardConfigFromFeature(
    feature: Feature
) = when {
    // Checked first, so a disabled feature never has its configuration read or validated.
    feature.isOn.not() -> ConfigResult.Disabled
    else -> ConfigResult.Lazy {
        // The parse runs inside the lambda handed to Lazy, so a ValidationException surfaces where
        // that lambda is run, not when this result is built.
        with(JsonObjectAdapters) {
            DailyDigestActivationCardConfigFromJson(feature.configuration)
        }
    }
}

/**
 *
 * Validates the [configuration] that may contain DailyDigestActivationCardConfig and
 * builds an instance of [DailyDigestActivationCardConfig] or throws ValidationException
 */
fun JsonObjectAdapters.DailyDigestActivationCardConfigFromJson(configuration: JSONObject?): DailyDigestActivationCardConfig {
    // Failures are gathered rather than thrown one by one; with a null configuration all three
    // required keys fail and the exception carries three messages.
    val validationErrors = mutableListOf<ValidationFailure>()
    val validatedTitle: String? = configuration?.nullableString(
        key = "title"
    )

    if (validatedTitle == null) {
        val message = "Missing value for title from " +
                "DailyDigestActivationCardConfig and associated Airlock feature"

        validationErrors.add(ValidationFailure(message))
    }
    val validatedDescription: String? = configuration?.nullableString(
        key = "description"
    )

    if (validatedDescription == null) {
        val message = "Missing value for description from " +
                "DailyDigestActivationCardConfig and associated Airlock feature"

        validationErrors.add(ValidationFailure(message))
    }
    val validatedCta: String? = configuration?.nullableString(
        key = "cta"
    )

    if (validatedCta == null) {
        val message = "Missing value for cta from " +
                "DailyDigestActivationCardConfig and associated Airlock feature"

        validationErrors.add(ValidationFailure(message))
    }
    // The caps add no failure when absent, so they stay null in the result.
    val validatedFrequencyCapFree: Int? = configuration?.nullableInt(
        key = "frequencyCapFree"
    )
    val validatedFrequencyCapPremium: Int? = configuration?.nullableInt(
        key = "frequencyCapPremium"
    )

    if (validationErrors.isNotEmpty()) {
        throw ValidationException(validationErrors)
    }

    // The non-null assertions cannot fail: each null required value added a failure, and the throw
    // above would already have run.
    return DailyDigestActivationCardConfig(
        title = validatedTitle!!,
        description = validatedDescription!!,
        cta = validatedCta!!,
        frequencyCapFree = validatedFrequencyCapFree,
        frequencyCapPremium = validatedFrequencyCapPremium
    )
}

/*
* provides configuration meta data for DailyDigestActivationCardConfig
* */
val ConfigMetaData.dailyDigestActivationCardConfigMeta: List<ConfigTypeMetaData>
    get() = listOf(
        ConfigTypeMetaData("title", "title", java.lang.String::class.java),
        ConfigTypeMetaData("description", "description", java.lang.String::class.java),
        ConfigTypeMetaData("cta", "cta", java.lang.String::class.java),
        ConfigTypeMetaData("frequencyCapFree", "frequencyCapFree", Int::class.java),
        ConfigTypeMetaData("frequencyCapPremium", "frequencyCapPremium", Int::class.java)
    )

fun provideDailyDigestActivationCardConfig(airlockManager: AirlockProductManager) =
    with(AirlockAdapters) {
        val feature = airlockManager.getFeature("MainScreen.Daily Digest Activation")
        DailyDigestActivationCardConfigFromFeature(feature = feature)
    }
