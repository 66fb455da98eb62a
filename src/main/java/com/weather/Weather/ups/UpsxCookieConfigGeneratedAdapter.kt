/*
 * Parses a JSON object into an UpsxCookieConfig, reading only the cookies array, and writes it
 * back the same way. No field is required, so parsing never reports missing fields, and
 * UpsxCookieConfigFromJson pairs the parse with an empty-config default.
 */
package com.weather.Weather.ups

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JacksonAdapters
import com.weather.config.mapList

fun JacksonAdapters.UpsxCookieConfigAutoParse(jsonParser: JsonParser): UpsxCookieConfig {
            // Stays empty when the input has no cookies field.
            var __field_cookies: List<UpsxCookie> = listOf()
        var currentToken = jsonParser.nextToken()
        while (currentToken != JsonToken.END_OBJECT && currentToken != null) {
            jsonParser.currentName?.let {  fieldName ->
                when (fieldName) {
                                        "cookies" -> {
// mapList builds the list using UpsxCookieAutoParse on the same shared parser.
__field_cookies = jsonParser.mapList{ UpsxCookieAutoParse(jsonParser) }
                                        }
                                                                }

            }
            currentToken = jsonParser.nextToken()
        }
            return UpsxCookieConfig(
                __field_cookies        )
}


fun JacksonAdapters.UpsxCookieConfigFromJson(parser: JsonParser): ConfigResult.WithDefault<UpsxCookieConfig> {
    return try {
        // The second lambda supplies an empty UpsxCookieConfig as the default.
        ConfigResult.LazyWithDefault({ UpsxCookieConfigAutoParse(parser) },
            { UpsxCookieConfig() })
    }
    catch(e: Exception) {
        e.printStackTrace()
        // If building the result throws, the trace is printed and a disabled result with the same
        // empty default is returned.
        ConfigResult.DisabledWithDefault { UpsxCookieConfig() }
    }
}

fun JacksonAdapters.UpsxCookieConfigWrite(generator: JsonGenerator, data: UpsxCookieConfig?) {
    if (data == null) {
        generator.writeNull()
        return
    }
    
    generator.writeStartObject()
    generator.writeFieldName("cookies")
    // The array is written even when cookies is empty, giving an empty JSON array.
    generator.writeStartArray()
    for(i in data.cookies) {
        UpsxCookieWrite(generator, i)
    }
    generator.writeEndArray()
    
    
    generator.writeEndObject()
}

fun ConfigMetaData.getUpsxCookieConfigMeta(): List<ConfigTypeMetaData> = listOf(
    ConfigTypeMetaData("cookies", "cookies", java.util.List::class.java)
)

fun provideUpsxCookieConfig(jsonParser: JsonParser): ConfigResult.WithDefault<UpsxCookieConfig> = JacksonAdapters.UpsxCookieConfigFromJson(jsonParser)

fun putUpsxCookieConfig(jsonGenerator: JsonGenerator, value: UpsxCookieConfig)  = JacksonAdapters.UpsxCookieConfigWrite(jsonGenerator,value)
