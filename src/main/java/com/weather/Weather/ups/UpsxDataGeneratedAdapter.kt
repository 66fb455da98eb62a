/*
 * Converts UpsxData to and from JSON with Jackson's streaming parser and generator, and lists
 * metadata for its ten fields. UpsxDataAutoParse reads one object by field name and passes nested
 * objects and lists to the matching AutoParse functions of the other types. UpsxDataWrite writes
 * the same fields through the matching Write functions. UpsxDataFromJson wraps the parse in a
 * result that carries a default UpsxData(), and provideUpsxData and putUpsxData are the public
 * entry points.
 */
package com.weather.Weather.ups

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.weather.Weather.push.alertmessages.BaseAlertMessageAutoParse
import com.weather.Weather.push.alertmessages.BaseAlertMessageWrite
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JacksonAdapters
import com.weather.config.isNull
import com.weather.config.mapList
import com.weather.config.readString

@Suppress("LongLine", "LargeClass", "RemoveRedundantBackticks")
internal fun JacksonAdapters.UpsxDataAutoParse(jsonParser: JsonParser): com.weather.Weather.ups.UpsxData {

    // Each variable starts at the value the result gets when its field is absent; tokens and
    // preferences are default-constructed and their branches assign without a null check.
    var `tokens`: com.weather.Weather.ups.UpsxTokens = com.weather.Weather.ups.UpsxTokens()
    var `uuid`: String? = null
    var `consents`: List<com.weather.Weather.ups.UpsxConsent> = emptyList()
    var `alerts`: List<com.weather.Weather.push.alertmessages.BaseAlertMessage> = emptyList()
    var `preferences`: com.weather.Weather.ups.UpsxPreferences = com.weather.Weather.ups.UpsxPreferences()
    var `cookie`: String? = null
    // Defaults to an empty instance rather than null, so a missing field gives an object of null
    // strings while an explicit JSON null gives null.
    var `upsxDemographicData`: com.weather.Weather.ups.UpsxDemographicData? = com.weather.Weather.ups.UpsxDemographicData()
    var `premiumStatus`: com.weather.Weather.ups.UpsxPremiumStatus? = null
    var `localSubscriptionReceipt`: com.weather.Weather.ups.LocalSubscriptionReceipt? = null
    // Stays "FRESH" when the field is absent and, through the Elvis fallback in its branch, when
    // readString returns null.
    var `migrationStatus`: String = "FRESH"

    // Steps once before the loop; each pass then reads the name on the current token, lets a
    // branch consume that field's value, and advances again.
    var token = jsonParser.nextToken()

    // Stops at the first END_OBJECT or at end of input (null token); nested AutoParse calls return
    // sitting on their own END_OBJECT, which the next nextToken steps past, so only this object's
    // closing brace ends the loop.
    while (!(token == JsonToken.END_OBJECT || token == null)) {
        when (jsonParser.currentName) {
            "tokens" -> {
                `tokens` = JacksonAdapters.UpsxTokensAutoParse(jsonParser)
            }
            "uuid" -> {
                `uuid` = if (isNull(jsonParser)) null else jsonParser.readString()
            }
            "migrationStatus" -> {
                `migrationStatus` = jsonParser.readString() ?: `migrationStatus`
            }
            "consents" -> {
                `consents` = jsonParser.mapList{ JacksonAdapters.UpsxConsentAutoParse(jsonParser) }
            }
            "alerts" -> {
                `alerts` = jsonParser.mapList{ JacksonAdapters.BaseAlertMessageAutoParse(jsonParser) }
            }
            "preferences" -> {
                `preferences` = JacksonAdapters.UpsxPreferencesAutoParse(jsonParser)
            }
            "cookie" -> {
                `cookie` = if (isNull(jsonParser)) null else jsonParser.readString()
            }
            "upsxDemographicData" -> {
                // Of the nested objects, only upsxDemographicData, premiumStatus and
                // localSubscriptionReceipt check isNull, so a JSON null sets them to null; a
                // repeated name overwrites the earlier value.
                `upsxDemographicData` = if (isNull(jsonParser)) null else JacksonAdapters.UpsxDemographicDataAutoParse(jsonParser)
            }
            "premiumStatus" -> {
                `premiumStatus` = if (isNull(jsonParser)) null else JacksonAdapters.UpsxPremiumStatusAutoParse(jsonParser)
            }
            "localSubscriptionReceipt" -> {
                `localSubscriptionReceipt` = if (isNull(jsonParser)) null else JacksonAdapters.LocalSubscriptionReceiptAutoParse(jsonParser)
            }
        }

        token = jsonParser.nextToken()
    }

    return com.weather.Weather.ups.UpsxData(
        tokens = `tokens`,
        consents = `consents`,
        migrationStatus = `migrationStatus`,
        alerts = `alerts`,
        upsxDemographicData = `upsxDemographicData`,
        preferences = `preferences`,
        premiumStatus = `premiumStatus`,
        localSubscriptionReceipt = `localSubscriptionReceipt`,
        cookie = `cookie`,
        uuid = `uuid`
    )
}

/**
 * Builds a result holding a lambda that parses from the captured parser and one that makes
 * UpsxData(); if building it throws, the stack trace is printed and DisabledWithDefault with the
 * same default is returned.
 */
internal fun JacksonAdapters.UpsxDataFromJson(parser: JsonParser): ConfigResult.WithDefault<com.weather.Weather.ups.UpsxData> {
    return try {
        ConfigResult.LazyWithDefault(
            {
                JacksonAdapters.UpsxDataAutoParse(parser)
            },
            {
                com.weather.Weather.ups.UpsxData()
            }
        )
    } catch (e: Exception) {
        e.printStackTrace()
        ConfigResult.DisabledWithDefault {
            com.weather.Weather.ups.UpsxData()
        }
    }
}

@Suppress("LongLine")
internal fun JacksonAdapters.UpsxDataWrite(generator: JsonGenerator, data: com.weather.Weather.ups.UpsxData?) {
    if (data == null) {
        generator.writeNull()
    } else {
        // Writes every key in a fixed order, whatever the values; Jackson's writeString(null)
        // emits JSON null, so a null uuid or cookie still appears as a key.
        generator.apply {
            writeStartObject()
            writeFieldName("tokens")
            JacksonAdapters.UpsxTokensWrite(generator, data.tokens)
            writeFieldName("uuid")
            writeString(data.uuid)
            writeFieldName("migrationStatus")
            writeString(data.migrationStatus)
            writeFieldName("consents")
            // Lists are always written as arrays, an empty list as []; each element goes through
            // UpsxConsentWrite on the same generator.
            writeStartArray()

            data.consents.forEach { element ->
                JacksonAdapters.UpsxConsentWrite(this, element)
            }
            writeEndArray()

            writeFieldName("alerts")
            writeStartArray()

            data.alerts.forEach { element ->
                JacksonAdapters.BaseAlertMessageWrite(this, element)
            }
            writeEndArray()

            writeFieldName("preferences")
            JacksonAdapters.UpsxPreferencesWrite(generator, data.preferences)
            writeFieldName("cookie")
            writeString(data.cookie)
            writeFieldName("upsxDemographicData")
            JacksonAdapters.UpsxDemographicDataWrite(generator, data.upsxDemographicData)
            writeFieldName("premiumStatus")
            JacksonAdapters.UpsxPremiumStatusWrite(generator, data.premiumStatus)
            writeFieldName("localSubscriptionReceipt")
            JacksonAdapters.LocalSubscriptionReceiptWrite(generator, data.localSubscriptionReceipt)
            writeEndObject()
        }
    }
}

/**
 * Gives each field's two names and Java class in the writer's order; both lists are recorded only
 * as raw java.util.List, without element types.
 */
@Suppress("LongLine")
internal fun ConfigMetaData.getUpsxDataMeta(): List<ConfigTypeMetaData> {
    return listOf(
        ConfigTypeMetaData("tokens", "tokens", com.weather.Weather.ups.UpsxTokens::class.java),
        ConfigTypeMetaData("uuid", "uuid", java.lang.String::class.java),
        ConfigTypeMetaData("migrationStatus", "migrationStatus", java.lang.String::class.java),
        ConfigTypeMetaData("consents", "consents", java.util.List::class.java),
        ConfigTypeMetaData("alerts", "alerts", java.util.List::class.java),
        ConfigTypeMetaData("preferences", "preferences", com.weather.Weather.ups.UpsxPreferences::class.java),
        ConfigTypeMetaData("cookie", "cookie", java.lang.String::class.java),
        ConfigTypeMetaData("upsxDemographicData", "upsxDemographicData", com.weather.Weather.ups.UpsxDemographicData::class.java),
        ConfigTypeMetaData("premiumStatus", "premiumStatus", com.weather.Weather.ups.UpsxPremiumStatus::class.java),
        ConfigTypeMetaData("localSubscriptionReceipt", "localSubscriptionReceipt", com.weather.Weather.ups.LocalSubscriptionReceipt::class.java)
    )
}

fun provideUpsxData(jsonParser: JsonParser): ConfigResult.WithDefault<com.weather.Weather.ups.UpsxData> {
    return JacksonAdapters.UpsxDataFromJson(parser = jsonParser)
}

fun putUpsxData(jsonGenerator: JsonGenerator, value: com.weather.Weather.ups.UpsxData): Unit {
    JacksonAdapters.UpsxDataWrite(generator = jsonGenerator, data = value)
}
