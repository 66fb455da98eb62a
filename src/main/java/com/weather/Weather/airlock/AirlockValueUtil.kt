package com.weather.Weather.airlock

import org.json.JSONObject

/**
 * The string at the dotted [valuePath] of an Airlock feature's [configuration], or [defaultValue]
 * when the path is not there (AirlockValueUtil's lookup, for Kotlin callers).
 */
fun getConfigurationStringValue(configuration: JSONObject?, valuePath: String, defaultValue: String): String =
    AirlockValueUtil.getConfigurationStringValue(configuration, valuePath, defaultValue)

/**
 * The int under the key [valuePath] of an Airlock feature's [configuration], or [defaultValue]
 * (AirlockValueUtil's lookup, for Kotlin callers).
 */
fun getConfigurationIntValue(configuration: JSONObject?, valuePath: String, defaultValue: Int): Int =
    AirlockValueUtil.getConfigurationIntValue(configuration, valuePath, defaultValue)

/** The same string lookup with the configuration as receiver. */
@JvmName("getConfigurationStringValueOf")
fun JSONObject?.getConfigurationStringValue(valuePath: String, defaultValue: String): String =
    AirlockValueUtil.getConfigurationStringValue(this, valuePath, defaultValue)

/** The same int lookup with the configuration as receiver. */
@JvmName("getConfigurationIntValueOf")
fun JSONObject?.getConfigurationIntValue(valuePath: String, defaultValue: Int): Int =
    AirlockValueUtil.getConfigurationIntValue(this, valuePath, defaultValue)

/** The boolean under the key [valuePath], false when the configuration or the key is missing. */
fun JSONObject?.getConfigurationBooleanValue(valuePath: String): Boolean = this?.optBoolean(valuePath) ?: false
