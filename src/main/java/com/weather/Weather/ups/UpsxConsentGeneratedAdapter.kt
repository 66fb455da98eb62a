/*
 * Reads a JSON object token by token into an UpsxConsent, demanding four of its five fields, and
 * writes one back in a fixed field order. UpsxConsentFromJson wraps the parse in a ConfigResult,
 * getUpsxConsentMeta describes each field's name and Java type, and the provide and put functions
 * expose reading and writing without naming JacksonAdapters.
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
import com.weather.config.readBoolean
import com.weather.config.readString

fun JacksonAdapters.UpsxConsentAutoParse(jsonParser: JsonParser): UpsxConsent {
            val __failures = mutableListOf<ValidationFailure>()
            // endpointId is left out of this set, so a missing endpointId stays null instead of
            // failing.
            val __unvisitedFields = mutableSetOf("doesConsent", "consentDateTime", "setByUser", "purpose")
            var __field_doesConsent: Boolean = false
            var __field_consentDateTime: String = ""
            var __field_endpointId: String? = null
            var __field_setByUser: Boolean = false
            var __field_purpose: String = ""
        var currentToken = jsonParser.nextToken()
        // Stops at the closing brace or when input runs out; field names with no branch below are
        // passed over.
        while (currentToken != JsonToken.END_OBJECT && currentToken != null) {
            jsonParser.currentName?.let {  fieldName ->
                when (fieldName) {
                                        "doesConsent" -> {
// When readBoolean gives null the default false is kept, yet the field is still removed from the
// unvisited set below.
jsonParser.readBoolean()?.let { __field_doesConsent = it }
                                             __unvisitedFields.remove("doesConsent")

                                        }
                                            "consentDateTime" -> {
jsonParser.readString()?.let { __field_consentDateTime = it }
                                             __unvisitedFields.remove("consentDateTime")

                                        }
                                            "endpointId" -> {
// Optional field: a JSON null or an absent value leaves null, and it never touches
// __unvisitedFields.
__field_endpointId = if (jsonParser.isNull()) null else  jsonParser.readString()
                                        }
                                            "setByUser" -> {
jsonParser.readBoolean()?.let { __field_setByUser = it }
                                             __unvisitedFields.remove("setByUser")

                                        }
                                            "purpose" -> {
jsonParser.readString()?.let { __field_purpose = it }
                                             __unvisitedFields.remove("purpose")

                                        }
                                                                }

            }
            currentToken = jsonParser.nextToken()
        }
            // Example: input lacking purpose throws ValidationException holding the failure
            // "purpose was not set"; with all four required fields present the object is built.
            if (__failures.isEmpty() && __unvisitedFields.isEmpty()) return UpsxConsent(
                __field_doesConsent,
                __field_consentDateTime,
                                __field_endpointId,
                __field_setByUser,
                __field_purpose            ) else throw ValidationException(failures = __failures + __unvisitedFields.map { ValidationFailure("$it was not set") })
}


fun JacksonAdapters.UpsxConsentFromJson(parser: JsonParser): ConfigResult<UpsxConsent> {
    return try {
        // The parse is passed as a lambda; if building the result throws, the stack trace is
        // printed and Disabled is returned.
        ConfigResult.Lazy { UpsxConsentAutoParse(parser) }
    }
    catch(e: Exception) {
        e.printStackTrace()
        ConfigResult.Disabled
    }
}

/**
 * A null consent is written as JSON null rather than an object.
 */
fun JacksonAdapters.UpsxConsentWrite(generator: JsonGenerator, data: UpsxConsent?) {
    if (data == null) {
        generator.writeNull()
        return
    }
    
    generator.writeStartObject()
    generator.writeFieldName("doesConsent")
    generator.writeBoolean(data.doesConsent)
    
    generator.writeFieldName("consentDateTime")
    generator.writeString(data.consentDateTime)
    
    generator.writeFieldName("endpointId")
    // Jackson writes a null endpointId as JSON null.
    generator.writeString(data.endpointId)
    
    generator.writeFieldName("setByUser")
    generator.writeBoolean(data.setByUser)
    
    generator.writeFieldName("purpose")
    generator.writeString(data.purpose)
    
    
    
    generator.writeEndObject()
}

fun ConfigMetaData.getUpsxConsentMeta(): List<ConfigTypeMetaData> = listOf(
    ConfigTypeMetaData("doesConsent", "doesConsent", java.lang.Boolean.TYPE),
    ConfigTypeMetaData("consentDateTime", "consentDateTime", String::class.java),
    ConfigTypeMetaData("endpointId", "endpointId", String::class.java),
    ConfigTypeMetaData("setByUser", "setByUser", java.lang.Boolean.TYPE),
    ConfigTypeMetaData("purpose", "purpose", String::class.java)
)

fun provideUpsxConsent(jsonParser: JsonParser): ConfigResult<UpsxConsent> = JacksonAdapters.UpsxConsentFromJson(jsonParser)

fun putUpsxConsent(jsonGenerator: JsonGenerator, value: UpsxConsent)  = JacksonAdapters.UpsxConsentWrite(jsonGenerator,value)
