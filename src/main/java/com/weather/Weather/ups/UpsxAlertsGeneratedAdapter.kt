package com.weather.Weather.ups

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.weather.Weather.push.alertmessages.BaseAlertMessage
import com.weather.Weather.push.alertmessages.BaseAlertMessageAutoParse
import com.weather.Weather.push.alertmessages.BaseAlertMessageWrite
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JacksonAdapters
import com.weather.config.mapList
import java.io.IOException

// AUTO-GENERATED. DO NOT EDIT.

/**
 * Parses a [UpsxAlerts] from the [JsonParser].
 *
 * Associated data class is [UpsxAlerts].
 */
public fun JacksonAdapters.UpsxAlertsAutoParse(jsonParser: JsonParser): UpsxAlerts {
  var field_alerts: List<BaseAlertMessage> = emptyList()
  var currentToken = jsonParser.nextToken()
  while (currentToken != JsonToken.END_OBJECT && currentToken != null) {
    when (jsonParser.currentName) {
      "alerts" -> { field_alerts = jsonParser.mapList { BaseAlertMessageAutoParse(jsonParser) }}
    }
    currentToken = jsonParser.nextToken()
  }
  return UpsxAlerts(field_alerts)
}

/**
 * Parse a [ConfigResult] for the [JsonParser].
 *
 * Associated data class is [UpsxAlerts].
 *
 * This is designed to be used with [provideUpsxAlerts].
 */
public fun JacksonAdapters.UpsxAlertsFromJson(parser: JsonParser): ConfigResult.WithDefault<UpsxAlerts> = try {
  ConfigResult.LazyWithDefault({ UpsxAlertsAutoParse(parser) }, { UpsxAlerts() })
} catch (e: Exception) {
  e.printStackTrace()
  ConfigResult.DisabledWithDefault({ UpsxAlerts() })
}

/**
 * Writes out a [JsonGenerator] of [UpsxAlerts].
 *
 * Associated data class is [UpsxAlerts].
 */
@Throws(IOException::class)
public fun JacksonAdapters.UpsxAlertsWrite(generator: JsonGenerator, data: UpsxAlerts?) {
  if(data === null) {
    generator.writeNull()
  } else {
    generator.writeStartObject()
    generator.writeFieldName("alerts")
    generator.writeStartArray()
    data.alerts.forEach { BaseAlertMessageWrite(generator, it) }
    generator.writeEndArray()
    generator.writeEndObject()
}
}

/**
 * Returns the metadata list of the properties for configuration type [UpsxAlerts].
 */
public fun ConfigMetaData.getUpsxAlertsMeta(): List<ConfigTypeMetaData> = listOf(ConfigTypeMetaData("alerts",
    "alerts", List::class.java))

/**
 * Returns the [UpsxAlerts] for [JsonParser].
 *
 * This is the main way to access features that correspond to this configuration type.
 */
public fun provideUpsxAlerts(jsonParser: JsonParser): ConfigResult.WithDefault<UpsxAlerts> =
    JacksonAdapters.UpsxAlertsFromJson(jsonParser)

/**
 * Writes out a [JsonGenerator] of [UpsxAlerts].
 */
@Throws(IOException::class)
public fun putUpsxAlerts(jsonGenerator: JsonGenerator, value: UpsxAlerts): Unit =
    JacksonAdapters.UpsxAlertsWrite(jsonGenerator, value)
