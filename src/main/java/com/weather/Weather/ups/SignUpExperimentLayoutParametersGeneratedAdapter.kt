package com.weather.Weather.ups

import com.weather.airlock.sdk.common.AirlockProductManager
import com.weather.airlock.sdk.common.data.Feature
import com.weather.config.AirlockAdapters
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JsonObjectAdapters
import com.weather.config.nullableBoolean
import org.json.JSONObject

// AUTO-GENERATED. DO NOT EDIT.

/**
 * Returns a [ConfigResult] for the [com.weather.airlock.sdk.common.data.Feature].
 *
 * Associated data class is [SignUpExperimentLayoutParameters].
 *
 * The Configuration Type declaration for this configuration type was:
 *
'{
    "type": "object",
    "properties": {
      "showConfirmEmail": {
        "description": "Show a confirm email field on the sign up screen",
        "type": "boolean",
        "default": true
      },
      "showConfirmPassword": {
        "description": "Show a confirm password field on the sign up screen",
        "type": "boolean",
        "default": true
      },
      "showPasswordByDefault": {
        "description": "Visibility of the password by default",
        "type": "boolean",
        "default": false
      },
      "showSignUpTitle": {
        "description": "Show a signup title on the registration screen",
        "type": "boolean",
        "default": false
      },
      "showTopOfScreenMessage": {
        "description": "Show a top of screen over arching message on the registration screen",
        "type": "boolean",
        "default": false
      },
      "showBottomOfScreenMessage": {
        "description": "Show a bottom of screen message on the registration screen",
        "type": "boolean",
        "default": false
      }
    },
    "additionalProperties": false
}'

 *
 * This is designed to be used with [provideSignUpExperimentLayoutParameters].
 */
public fun AirlockAdapters.SignUpExperimentLayoutParametersFromFeature(feature: Feature):
    ConfigResult<SignUpExperimentLayoutParameters> {
  if (!feature.isOn) {
    return ConfigResult.Disabled
  } else {
    return ConfigResult.Lazy { JsonObjectAdapters.SignUpExperimentLayoutParametersFromJson(feature.configuration) }
  }
}

/**
 * Returns a [SignUpExperimentLayoutParameters] for the [JSONObject].
 *
 * Associated feature is [com.weather.airlock.sdk.common.data.Feature].
 *
 * The Configuration Type declaration for this configuration type was:
 *
'{
    "type": "object",
    "properties": {
      "showConfirmEmail": {
        "description": "Show a confirm email field on the sign up screen",
        "type": "boolean",
        "default": true
      },
      "showConfirmPassword": {
        "description": "Show a confirm password field on the sign up screen",
        "type": "boolean",
        "default": true
      },
      "showPasswordByDefault": {
        "description": "Visibility of the password by default",
        "type": "boolean",
        "default": false
      },
      "showSignUpTitle": {
        "description": "Show a signup title on the registration screen",
        "type": "boolean",
        "default": false
      },
      "showTopOfScreenMessage": {
        "description": "Show a top of screen over arching message on the registration screen",
        "type": "boolean",
        "default": false
      },
      "showBottomOfScreenMessage": {
        "description": "Show a bottom of screen message on the registration screen",
        "type": "boolean",
        "default": false
      }
    },
    "additionalProperties": false
}'

 *
 * This is designed to be used with [provideSignUpExperimentLayoutParameters].
 */
public fun JsonObjectAdapters.SignUpExperimentLayoutParametersFromJson(configuration: JSONObject?):
    SignUpExperimentLayoutParameters = SignUpExperimentLayoutParameters(
    configuration?.nullableBoolean("showConfirmEmail") ?: true,
    configuration?.nullableBoolean("showConfirmPassword") ?: true,
    configuration?.nullableBoolean("showPasswordByDefault") ?: false, configuration?.nullableBoolean("showSignUpTitle") ?:
        false, configuration?.nullableBoolean("showTopOfScreenMessage") ?: false,
    configuration?.nullableBoolean("showBottomOfScreenMessage") ?: false)

/**
 * Returns the metadata list of the properties for configuration type [SignUpExperimentLayoutParameters] for feature id Upsx.Sign Up.
 */
public fun ConfigMetaData.getSignUpExperimentLayoutParametersMeta(): List<ConfigTypeMetaData> = listOf(
    ConfigTypeMetaData("showConfirmEmail", "showConfirmEmail", Boolean::class.java),
    ConfigTypeMetaData("showConfirmPassword", "showConfirmPassword", Boolean::class.java),
    ConfigTypeMetaData("showPasswordByDefault", "showPasswordByDefault", Boolean::class.java),
    ConfigTypeMetaData("showSignUpTitle", "showSignUpTitle", Boolean::class.java),
    ConfigTypeMetaData("showTopOfScreenMessage", "showTopOfScreenMessage", Boolean::class.java),
    ConfigTypeMetaData("showBottomOfScreenMessage", "showBottomOfScreenMessage", Boolean::class.java))

/**
 * Returns the [SignUpExperimentLayoutParameters] for [AirlockProductManager].
 *
 * Associated feature id is Upsx.Sign Up.
 *
 * The Configuration Type declaration for this configuration type was:
 *
'{
    "type": "object",
    "properties": {
      "showConfirmEmail": {
        "description": "Show a confirm email field on the sign up screen",
        "type": "boolean",
        "default": true
      },
      "showConfirmPassword": {
        "description": "Show a confirm password field on the sign up screen",
        "type": "boolean",
        "default": true
      },
      "showPasswordByDefault": {
        "description": "Visibility of the password by default",
        "type": "boolean",
        "default": false
      },
      "showSignUpTitle": {
        "description": "Show a signup title on the registration screen",
        "type": "boolean",
        "default": false
      },
      "showTopOfScreenMessage": {
        "description": "Show a top of screen over arching message on the registration screen",
        "type": "boolean",
        "default": false
      },
      "showBottomOfScreenMessage": {
        "description": "Show a bottom of screen message on the registration screen",
        "type": "boolean",
        "default": false
      }
    },
    "additionalProperties": false
}'

 *
 * This is the main way to access features that correspond to this configuration type.
 */
public fun provideSignUpExperimentLayoutParameters(airlockManager: AirlockProductManager):
    ConfigResult<SignUpExperimentLayoutParameters> = AirlockAdapters.SignUpExperimentLayoutParametersFromFeature(airlockManager.getFeature(
    "Upsx.Sign Up"))
