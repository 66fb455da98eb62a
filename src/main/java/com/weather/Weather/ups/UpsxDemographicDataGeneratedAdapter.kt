/*
 * Converts UpsxDemographicData to and from JSON with Jackson's streaming API and lists its field
 * metadata, following the same pattern as the UpsxData adapter. UpsxDemographicDataAutoParse reads
 * five nullable string fields by name, UpsxDemographicDataWrite writes them in a fixed order, and
 * UpsxDemographicDataFromJson wraps the parse in a result that has no default.
 */
package com.weather.Weather.ups

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JacksonAdapters
import com.weather.config.isNull
import com.weather.config.readString

internal fun JacksonAdapters.UpsxDemographicDataAutoParse(jsonParser: JsonParser): com.weather.Weather.ups.UpsxDemographicData {

    // All five start null, so an absent field and an explicit JSON null give the same result.
    var `birthYear`: String? = null
    var `email`: String? = null
    var `firstName`: String? = null
    var `gender`: String? = null
    var `userID`: String? = null

    var token = jsonParser.nextToken()

    // Ends on this object's END_OBJECT and leaves the parser there; a caller such as
    // UpsxDataAutoParse then steps past it with its own nextToken.
    while (!(token == JsonToken.END_OBJECT || token == null)) {
        when (jsonParser.currentName) {
            "birthYear" -> {
                `birthYear` = if (isNull(jsonParser)) null else jsonParser.readString()
            }
            "email" -> {
                `email` = if (isNull(jsonParser)) null else jsonParser.readString()
            }
            "firstName" -> {
                `firstName` = if (isNull(jsonParser)) null else jsonParser.readString()
            }
            "gender" -> {
                `gender` = if (isNull(jsonParser)) null else jsonParser.readString()
            }
            "userID" -> {
                `userID` = if (isNull(jsonParser)) null else jsonParser.readString()
            }
        }

        token = jsonParser.nextToken()
    }

    return com.weather.Weather.ups.UpsxDemographicData(
        birthYear = `birthYear`,
        email = `email`,
        firstName = `firstName`,
        gender = `gender`,
        userID = `userID`
    )
}

/**
 * Unlike UpsxDataFromJson, this result has no default: if building the Lazy result throws, the
 * stack trace is printed and Disabled is returned.
 */
internal fun JacksonAdapters.UpsxDemographicDataFromJson(parser: JsonParser): ConfigResult<com.weather.Weather.ups.UpsxDemographicData> {
    return try {
        ConfigResult.Lazy(
            {
                JacksonAdapters.UpsxDemographicDataAutoParse(parser)
            }
        )
    } catch (e: Exception) {
        e.printStackTrace()
        ConfigResult.Disabled
    }
}

@Suppress("LongLine")
internal fun JacksonAdapters.UpsxDemographicDataWrite(generator: JsonGenerator, data: com.weather.Weather.ups.UpsxDemographicData?) {
    // A null value becomes JSON null; UpsxDataWrite passes its possibly null upsxDemographicData
    // here, and that null parses back as null.
    if (data == null) {
        generator.writeNull()
    } else {
        // Every key is written even when its value is null, since writeString(null) emits JSON
        // null.
        generator.apply {
            writeStartObject()
            writeFieldName("birthYear")
            writeString(data.birthYear)
            writeFieldName("email")
            writeString(data.email)
            writeFieldName("firstName")
            writeString(data.firstName)
            writeFieldName("gender")
            writeString(data.gender)
            writeFieldName("userID")
            writeString(data.userID)
            writeEndObject()
        }
    }
}

/**
 * Each entry uses the field name for both names and records java.lang.String, matching the five
 * string properties.
 */
@Suppress("LongLine")
internal fun ConfigMetaData.getUpsxDemographicDataMeta(): List<ConfigTypeMetaData> {
    return listOf(
        ConfigTypeMetaData("birthYear", "birthYear", java.lang.String::class.java),
        ConfigTypeMetaData("email", "email", java.lang.String::class.java),
        ConfigTypeMetaData("firstName", "firstName", java.lang.String::class.java),
        ConfigTypeMetaData("gender", "gender", java.lang.String::class.java),
        ConfigTypeMetaData("userID", "userID", java.lang.String::class.java)
    )
}

fun provideUpsxDemographicData(jsonParser: JsonParser): ConfigResult<com.weather.Weather.ups.UpsxDemographicData> {
    return JacksonAdapters.UpsxDemographicDataFromJson(parser = jsonParser)
}

fun putUpsxDemographicData(jsonGenerator: JsonGenerator, value: com.weather.Weather.ups.UpsxDemographicData): Unit {
    JacksonAdapters.UpsxDemographicDataWrite(generator = jsonGenerator, data = value)
}
