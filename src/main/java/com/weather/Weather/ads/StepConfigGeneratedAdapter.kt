/*
 * Turns an Airlock feature into either Disabled or a deferred StepConfig parse; the JSON step
 * reads four required strings and reports every missing one in a single ValidationException.
 */
package com.weather.Weather.ads

import com.weather.airlock.sdk.common.data.Feature
import com.weather.airlock.sdk.common.data.Feature.Source.MISSING
import com.weather.config.AirlockAdapters
import com.weather.config.ConfigResult
import com.weather.config.ConfigResult.Disabled
import com.weather.config.ConfigResult.Lazy
import com.weather.config.JsonObjectAdapters
import com.weather.config.ValidationException
import com.weather.config.ValidationFailure
import com.weather.config.nullableString

import org.json.JSONObject

fun AirlockAdapters.StepConfigFromFeature(feature: Feature): ConfigResult<StepConfig> =
    when {
        // A feature whose source is MISSING also yields Lazy even when it is off, so its parse
        // still runs, and fails, once the lambda is invoked.
        feature.isOn() || feature.source == MISSING -> Lazy({ JsonObjectAdapters.StepConfigFromJson(feature.configuration) })
        else -> Disabled
    }

fun JsonObjectAdapters.StepConfigFromJson(configuration: JSONObject?): StepConfig =
    mutableListOf<ValidationFailure>().let { validationFailures ->
        val icon = configuration?.nullableString("icon").apply {
            // apply returns the looked-up value unchanged and only records a failure; a null
            // configuration makes every key null, which gives four failures.
            if(this == null) {
                validationFailures.add(ValidationFailure("Missing value for icon from StepConfig and associated Airlock feature"))
            }
        }
        val title = configuration?.nullableString("title").apply {
            if(this == null) {
                validationFailures.add(ValidationFailure("Missing value for title from StepConfig and associated Airlock feature"))
            }
        }
        val subtitle = configuration?.nullableString("subtitle").apply {
            if(this == null) {
                validationFailures.add(ValidationFailure("Missing value for subtitle from StepConfig and associated Airlock feature"))
            }
        }
        val body = configuration?.nullableString("body").apply {
            if(this == null) {
                validationFailures.add(ValidationFailure("Missing value for body from StepConfig and associated Airlock feature"))
            }
        }

        if(validationFailures.isNotEmpty()) {
            throw ValidationException(validationFailures)
        }
        // The !! operators cannot throw here: every null value added a failure, and any failure
        // has already thrown above.
        StepConfig(icon!!,title!!,subtitle!!,body!!)
    }
