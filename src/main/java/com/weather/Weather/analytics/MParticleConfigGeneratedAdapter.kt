/*
 * Turns the remote feature "analytics.mParticle" into an MParticleConfig result.
 * provideMParticleConfig fetches the feature and hands it to MParticleConfigFromFeature. That
 * function returns Disabled when the feature is off, and otherwise defers parsing of the feature's
 * JSON to MParticleConfigFromJson. The JSON parser reads every key, collects a failure for each
 * missing required value and throws them together before building the config.
 * getMParticleConfigMeta separately describes the same 22 keys with their value types, in the same
 * order as the data class.
 */
package com.weather.Weather.analytics

import com.weather.airlock.sdk.common.AirlockProductManager
import com.weather.airlock.sdk.common.data.Feature
import com.weather.config.AirlockAdapters
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JsonObjectAdapters
import com.weather.config.ValidationException
import com.weather.config.nullableBoolean
import com.weather.config.nullableInt
import com.weather.config.nullableString
import org.json.JSONObject

fun com.weather.config.AirlockAdapters.MParticleConfigFromFeature(feature: Feature): ConfigResult<com.weather.Weather.analytics.MParticleConfig> {
    // When the feature is off, the JSON is never read, so a disabled feature with a broken
    // configuration produces no validation error.
    return if(!feature.isOn()) ConfigResult.Disabled else ConfigResult.Lazy {
        // Parsing sits inside the Lazy lambda, so a ValidationException is raised only when that
        // lambda runs, not when this result is created.
        JsonObjectAdapters.MParticleConfigFromJson(feature.configuration)
    }
}

/**
 * A null configuration makes every lookup null through the safe calls. All five required keys then
 * fail, and the call throws instead of returning.
 */
fun com.weather.config.JsonObjectAdapters.MParticleConfigFromJson(configuration: JSONObject?): com.weather.Weather.analytics.MParticleConfig {
    // Failures accumulate here instead of throwing at the first missing key, so one exception
    // reports every absent required value.
    val validationFailures = mutableListOf<com.weather.config.ValidationFailure>()
    val key = configuration?.nullableString("key")
    if (key == null) validationFailures += com.weather.config.ValidationFailure("Missing value for key from MParticleConfig and associated Airlock feature")
    val secret = configuration?.nullableString("secret")
    if (secret == null) validationFailures += com.weather.config.ValidationFailure("Missing value for secret from MParticleConfig and associated Airlock feature")
    val planId = configuration?.nullableString("planId")
    if (planId == null) validationFailures += com.weather.config.ValidationFailure("Missing value for planId from MParticleConfig and associated Airlock feature")
    val planVersion = configuration?.nullableInt("planVersion")
    if (planVersion == null) validationFailures += com.weather.config.ValidationFailure("Missing value for planVersion from MParticleConfig and associated Airlock feature")
    val isProduction = configuration?.nullableInt("isProduction")
    if (isProduction == null) validationFailures += com.weather.config.ValidationFailure("Missing value for isProduction from MParticleConfig and associated Airlock feature")
    // From here on the keys are optional. A missing one becomes a null field and adds no failure.
    val favoriteLocationsCount = configuration?.nullableInt("favoriteLocationsCount")
    val observedTemperature = configuration?.nullableInt("observedTemperature")
    val observedFeelsLikeTemperature = configuration?.nullableInt("observedFeelsLikeTemperature")
    val todayForecastDayTemperature = configuration?.nullableInt("todayForecastDayTemperature")
    val todayTempHigh7AM = configuration?.nullableInt("todayTempHigh7AM")
    val todayForecastNightTemperature = configuration?.nullableInt("todayForecastNightTemperature")
    val contentMode = configuration?.nullableString("contentMode")
    val wlocCountry = configuration?.nullableString("wlocCountry")
    val wlocCity = configuration?.nullableString("wlocCity")
    val wlocState = configuration?.nullableString("wlocState")
    val regime = configuration?.nullableString("regime")
    val productId = configuration?.nullableString("productId")
    val pushToken = configuration?.nullableString("pushToken")
    val installDate = configuration?.nullableString("installDate")
    val pushAuthorization = configuration?.nullableString("pushAuthorization")
    val localSevere = configuration?.nullableBoolean("localSevere")
    val viewedWeatherCondition = configuration?.nullableInt("viewedWeatherCondition")
    // Example: JSON that holds only key and secret adds three failures, for planId, planVersion
    // and isProduction, and the exception carries all three.
    if(validationFailures.isNotEmpty()) throw ValidationException(validationFailures)
    // The non-null assertions cannot fail here, because any null among the five required values
    // already caused the throw above. Arguments are positional and must follow the constructor
    // order.
    return MParticleConfig(
        key!!,secret!!,planId!!,planVersion!!,isProduction!!,favoriteLocationsCount,observedTemperature,observedFeelsLikeTemperature,todayForecastDayTemperature,todayTempHigh7AM,todayForecastNightTemperature,contentMode,wlocCountry,wlocCity,wlocState,regime,productId,pushToken,installDate,pushAuthorization,localSevere,viewedWeatherCondition
    )
}

/**
 * Each entry repeats the JSON key as both of its first two arguments and gives the value's class.
 * Whether a key is required is not recorded. The list must be kept in step with the data class and
 * the parser when fields change.
 */
fun com.weather.config.ConfigMetaData.getMParticleConfigMeta() = listOf(
    ConfigTypeMetaData("key", "key", String::class.java),
    ConfigTypeMetaData("secret", "secret", String::class.java),
    ConfigTypeMetaData("planId", "planId", String::class.java),
    ConfigTypeMetaData("planVersion", "planVersion", Int::class.java),
    ConfigTypeMetaData("isProduction", "isProduction", Int::class.java),
    ConfigTypeMetaData("favoriteLocationsCount", "favoriteLocationsCount", Int::class.java),
    ConfigTypeMetaData("observedTemperature", "observedTemperature", Int::class.java),
    ConfigTypeMetaData("observedFeelsLikeTemperature", "observedFeelsLikeTemperature", Int::class.java),
    ConfigTypeMetaData("todayForecastDayTemperature", "todayForecastDayTemperature", Int::class.java),
    ConfigTypeMetaData("todayTempHigh7AM", "todayTempHigh7AM", Int::class.java),
    ConfigTypeMetaData("todayForecastNightTemperature", "todayForecastNightTemperature", Int::class.java),
    ConfigTypeMetaData("contentMode", "contentMode", String::class.java),
    ConfigTypeMetaData("wlocCountry", "wlocCountry", String::class.java),
    ConfigTypeMetaData("wlocCity", "wlocCity", String::class.java),
    ConfigTypeMetaData("wlocState", "wlocState", String::class.java),
    ConfigTypeMetaData("regime", "regime", String::class.java),
    ConfigTypeMetaData("productId", "productId", String::class.java),
    ConfigTypeMetaData("pushToken", "pushToken", String::class.java),
    ConfigTypeMetaData("installDate", "installDate", String::class.java),
    ConfigTypeMetaData("pushAuthorization", "pushAuthorization", String::class.java),
    ConfigTypeMetaData("localSevere", "localSevere", Boolean::class.java),
    ConfigTypeMetaData("viewedWeatherCondition", "viewedWeatherCondition", Int::class.java)
)

/**
 * The feature name here is the single place tying this config to its remote feature. Renaming it
 * makes the lookup target a different feature.
 */
fun provideMParticleConfig(airlockManager: AirlockProductManager): ConfigResult<com.weather.Weather.analytics.MParticleConfig>
    = AirlockAdapters.MParticleConfigFromFeature(airlockManager.getFeature("analytics.mParticle"))
