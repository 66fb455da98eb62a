/*
 * Turns a feature's JSON configuration into a GenericMarketingCardConfig and hands it out as a
 * ConfigResult. provideGenericMarketingCardConfig looks up a feature by path.
 * GenericMarketingCardConfigFromFeature returns Disabled when that feature is off and otherwise
 * defers parsing. GenericMarketingCardConfigFromJson reads each key and collects every missing
 * required value before throwing once. getGenericMarketingCardConfigMeta lists each key with its
 * expected Java type.
 */
package com.weather.Weather.daybreak.feed.cards.genericmarketing

import com.weather.airlock.sdk.common.AirlockProductManager
import com.weather.airlock.sdk.common.data.Feature
import com.weather.config.AirlockAdapters
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JsonObjectAdapters
import com.weather.config.ValidationException
import com.weather.config.ValidationFailure
import com.weather.config.mapMap
import com.weather.config.nullableAny
import com.weather.config.nullableInt
import com.weather.config.nullableString
import org.json.JSONObject

/**
 * A null configuration makes every lookup null, so all seven required fields are reported missing.
 * Optional strings stay null, extras falls back to an empty map and data to an empty string.
 */
fun JsonObjectAdapters.GenericMarketingCardConfigFromJson(configuration: JSONObject?):
        GenericMarketingCardConfig {
    // Failures accumulate so that one exception names every missing key, not just the first.
    val failures = arrayListOf<ValidationFailure>()
    val title = configuration?.nullableString("title")
    if(title == null) {
        failures.add(ValidationFailure("Missing value for title from GenericMarketingCardConfig and associated Airlock feature"))
    }
    val description = configuration?.nullableString("description")
    if(description == null) {
        failures.add(ValidationFailure("Missing value for description from GenericMarketingCardConfig and associated Airlock feature"))
    }
    // cta, destination_screen_id and both frequency caps are optional and are never validated.
    val cta = configuration?.nullableString("cta")
    val actionText = configuration?.nullableString("actionText")
    if(actionText == null) {
        failures.add(ValidationFailure("Missing value for actionText from GenericMarketingCardConfig and associated Airlock feature"))
    }
    val startColor = configuration?.nullableString("startColor")
    if(startColor == null) {
        failures.add(ValidationFailure("Missing value for startColor from GenericMarketingCardConfig and associated Airlock feature"))
    }
    val endColor = configuration?.nullableString("endColor")
    if(endColor == null) {
        failures.add(ValidationFailure("Missing value for endColor from GenericMarketingCardConfig and associated Airlock feature"))
    }
    val featureURL = configuration?.nullableString("featureURL")
    if(featureURL == null) {
        failures.add(ValidationFailure("Missing value for featureURL from GenericMarketingCardConfig and associated Airlock feature"))
    }
    val iconURL = configuration?.nullableString("iconURL")
    if(iconURL == null) {
        failures.add(ValidationFailure("Missing value for iconURL from GenericMarketingCardConfig and associated Airlock feature"))
    }
    val destination_screen_id = configuration?.nullableString("destination_screen_id")
    // mapMap is given a lambda that reads each extras key with nullableAny; a null configuration,
    // or a null result from mapMap, yields an empty map.
    val extras = configuration?.let{ it.mapMap("extras", { extrasKey: String -> nullableAny(extrasKey)!! }) } ?: emptyMap()
    val data = configuration?.nullableString("data") ?: ""
    val frequencyCapFree = configuration?.nullableInt("frequencyCapFree")
    val frequencyCapPremium = configuration?.nullableInt("frequencyCapPremium")
    // Throwing only here lets every check above run first: a missing title and iconURL produce one
    // exception carrying two failures.
    if(failures.isNotEmpty()) {
        throw ValidationException(failures)
    }
    // None of these !! can fail, because any null required value would have added a failure and
    // thrown above.
    return GenericMarketingCardConfig(title = title!!, description = description!!, cta = cta, actionText = actionText!!, startColor = startColor!!, endColor = endColor!!, featureURL = featureURL!!, iconURL = iconURL!!, destination_screen_id = destination_screen_id, extras = extras, data = data, frequencyCapFree = frequencyCapFree, frequencyCapPremium = frequencyCapPremium)
}

/**
 * Checked before any parsing, so a disabled feature never reads its configuration or raises
 * validation errors.
 */
fun AirlockAdapters.GenericMarketingCardConfigFromFeature(feature: Feature): ConfigResult<GenericMarketingCardConfig> {
    if (!feature.isOn) {
        return ConfigResult.Disabled
    }
    // Parsing happens inside the lambda passed to ConfigResult.Lazy rather than here, so any
    // ValidationException comes from running that lambda.
    return ConfigResult.Lazy { JsonObjectAdapters.GenericMarketingCardConfigFromJson(feature.configuration) }
}

/**
 * Key names and types mirror the JSON keys read above; the caps are declared as Int and extras as
 * the raw Map class.
 */
fun ConfigMetaData.getGenericMarketingCardConfigMeta(): List<ConfigTypeMetaData> {
    return listOf(
        ConfigTypeMetaData("title", "title", String::class.java),
        ConfigTypeMetaData("description", "description", String::class.java),
        ConfigTypeMetaData("cta", "cta", String::class.java),
        ConfigTypeMetaData("actionText", "actionText", String::class.java),
        ConfigTypeMetaData("startColor", "startColor", String::class.java),
        ConfigTypeMetaData("endColor", "endColor", String::class.java),
        ConfigTypeMetaData("featureURL", "featureURL", String::class.java),
        ConfigTypeMetaData("iconURL", "iconURL", String::class.java),
        ConfigTypeMetaData("destination_screen_id", "destination_screen_id", String::class.java),
        ConfigTypeMetaData("extras", "extras", Map::class.java),
        ConfigTypeMetaData("data", "data", String::class.java),
        ConfigTypeMetaData("frequencyCapFree", "frequencyCapFree", Int::class.java),
        ConfigTypeMetaData("frequencyCapPremium", "frequencyCapPremium", Int::class.java)
    )
}

/**
 * Resolves featurePath through the Airlock manager and applies the feature adapter, so callers get
 * either Disabled or a Lazy parse.
 */
fun provideGenericMarketingCardConfig(airlockManager: AirlockProductManager, featurePath: String): ConfigResult<GenericMarketingCardConfig> {
    return AirlockAdapters.GenericMarketingCardConfigFromFeature(airlockManager.getFeature(featurePath))
}
