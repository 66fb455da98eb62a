/*
 * Reads, writes and describes an UpsxCookie for the JacksonAdapters config layer.
 * UpsxCookieAutoParse walks the fields of one JSON object by name and fills key, value and
 * attributes, handing each attribute to CookieAttributeAutoParse. It throws ValidationException if
 * key or value is missing. UpsxCookieFromJson wraps that parse in ConfigResult.Lazy, and
 * UpsxCookieWrite emits the same three fields, so provideUpsxCookie and putUpsxCookie mirror each
 * other.
 */
package com.weather.Weather.ups

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JacksonAdapters
import com.weather.config.ValidationException
import com.weather.config.ValidationFailure
import com.weather.config.mapList
import com.weather.config.readString

/**
 * Adapter for producing the type UpsxCookie
 */
fun JacksonAdapters.UpsxCookieAutoParse(jsonParser: JsonParser): UpsxCookie {
    // Key and value must be seen or the parse throws, so only attributes can keep its default.
    var key: String = ""
    var value: String = ""
    var attributes: List<CookieAttribute> = listOf()
    
    val validationErrors = mutableListOf<ValidationFailure>()
    
    // Each field name leaves this set when that field appears, even if readString returns null and
    // "" stays; {"key":"a"} leaves "value" and fails with "value was not set".
    val unsetFields = mutableSetOf("key", "value")
    // Current Token == BEGIN_OBJECT
    var nextToken = jsonParser.nextToken()
    // The loop stops at the object's end or when the parser runs out of tokens.
    while (!(JsonToken.END_OBJECT == nextToken || null == nextToken)) {
        when(jsonParser.currentName) {
            "value" -> {
                value = jsonParser.readString() ?: value
                unsetFields.remove("value")
            }
            "key" -> {
                key = jsonParser.readString() ?: key
                unsetFields.remove("key")
            }
            "attributes" -> {
                // Attributes is optional and is not tracked in unsetFields.
                attributes = jsonParser.mapList<CookieAttribute> { CookieAttributeAutoParse(jsonParser) }
            }
        }
        nextToken = jsonParser.nextToken()
    }
    
    if (validationErrors.isEmpty() && unsetFields.isEmpty()) {
        return UpsxCookie(key, value, attributes)
    }
    
    validationErrors.addAll(unsetFields.map { ValidationFailure("$it was not set") })
    throw ValidationException(validationErrors)
}

/**
 * The parse runs inside ConfigResult.Lazy rather than directly here.
 */
fun JacksonAdapters.UpsxCookieFromJson(parser: JsonParser) : ConfigResult<UpsxCookie> = try {
    ConfigResult.Lazy {
        UpsxCookieAutoParse(parser)
    }
} catch (e: Exception) {
    e.printStackTrace()
    ConfigResult.Disabled
}

/**
 * A null cookie is written as JSON null. Attributes is always written, as [] when the list is
 * empty.
 */
fun JacksonAdapters.UpsxCookieWrite(generator: JsonGenerator, data: UpsxCookie?) {
    if (data == null) {
        generator.writeNull()
        return
    }
    
    generator.writeStartObject()
    
    generator.writeFieldName("key")
    generator.writeString(data.key)
    
    generator.writeFieldName("value")
    generator.writeString(data.value)
    
    generator.writeFieldName("attributes")
    
    generator.writeStartArray()
    data.attributes.forEach { CookieAttributeWrite(generator, it) }
    generator.writeEndArray()
    
    generator.writeEndObject()
}

/**
 * Attributes is reported as a raw List, with no element type.
 */
fun ConfigMetaData.getUpsxCookieMeta(): List<ConfigTypeMetaData> = listOf(
        ConfigTypeMetaData("key", "key", String::class.java),
        ConfigTypeMetaData("value", "value", String::class.java),
        ConfigTypeMetaData("attributes", "attributes", List::class.java)
)

fun provideUpsxCookie(jsonParser: JsonParser): ConfigResult<UpsxCookie> = JacksonAdapters.UpsxCookieFromJson(jsonParser)
fun putUpsxCookie(jsonGenerator: JsonGenerator, value: UpsxCookie) = JacksonAdapters.UpsxCookieWrite(jsonGenerator, value)
