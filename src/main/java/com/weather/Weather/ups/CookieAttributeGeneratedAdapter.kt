/*
 * Converts CookieAttribute to and from JSON using Jackson streaming calls, and describes its
 * fields as config metadata. Reading walks the tokens of one object and fills local variables. It
 * builds the attribute only after key has been seen. FromJson wraps that parse in a ConfigResult
 * and maps any exception to Disabled. Writing emits both fields in declaration order, and the
 * provide and put functions forward to the JacksonAdapters extensions.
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
import com.weather.config.isNull
import com.weather.config.readString

fun JacksonAdapters.CookieAttributeAutoParse(jsonParser: JsonParser): CookieAttribute {
    val errors = mutableListOf<ValidationFailure>()
    // Only key is required; when value is absent it stays null.
    val missingFields = mutableSetOf("key")
    var key: String = ""
    var value: String? = null
    var token = jsonParser.nextToken()
    // The first nextToken expects the parser to sit on the object's start; a null token at end of
    // input also stops the loop.
    while (token != JsonToken.END_OBJECT && token != null) {
        val currentName = jsonParser.currentName
        when (currentName) {
            "key" -> {
                // If readString yields null, key keeps its empty default but still counts as set
                // below.
                jsonParser.readString()?.let { key = it }
                missingFields.remove("key")
            }
            "value" -> value = if (jsonParser.isNull()) null else jsonParser.readString()
        }
        token = jsonParser.nextToken()
    }
    if (errors.isEmpty() && missingFields.isEmpty()) {
        return CookieAttribute(key, value)
    } else {
        errors.addAll(missingFields.map { ValidationFailure("$it was not set") })
        throw ValidationException(errors)
    }
}

fun JacksonAdapters.CookieAttributeFromJson(parser: JsonParser): ConfigResult<CookieAttribute> {
    return try {
        // The catch covers only what is thrown while this ConfigResult.Lazy is built, and in that
        // case Disabled is returned.
        return ConfigResult.Lazy{ CookieAttributeAutoParse(parser) }
    } catch (e: Exception) {
        e.printStackTrace()
        ConfigResult.Disabled
    }
}

fun JacksonAdapters.CookieAttributeWrite(generator: JsonGenerator, data: CookieAttribute?) {
    when (data) {
        // A null attribute is written as JSON null rather than as an empty object.
        null -> generator.writeNull()
        else -> {
            generator.apply {
                writeStartObject()
                writeFieldName("key")
                writeString(data.key)
                writeFieldName("value")
                writeString(data.value)
                
                writeEndObject()
            }
        }
    }
}

fun ConfigMetaData.getCookieAttributeMeta(): List<ConfigTypeMetaData> {
    val configList = arrayListOf<ConfigTypeMetaData>()
    configList.add(ConfigTypeMetaData("key", "key", String::class.java))
    configList.add(ConfigTypeMetaData("value", "value", String::class.java))
    
    return configList
}

fun provideCookieAttribute(jsonParser: JsonParser): ConfigResult<CookieAttribute> {
    return JacksonAdapters.CookieAttributeFromJson(jsonParser)
}

fun putCookieAttribute(jsonGenerator: JsonGenerator, value: CookieAttribute) {
    return JacksonAdapters.CookieAttributeWrite(jsonGenerator, value)
}
