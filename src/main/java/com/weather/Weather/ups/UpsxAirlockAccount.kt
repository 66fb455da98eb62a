package com.weather.Weather.ups

/**
 * An object of this class provides access to the starting configuration values for the feature with id Upsx.Account.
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
 */
@androidx.annotation.Keep public data class UpsxAirlockAccount(val placeholder: Unit = Unit)
