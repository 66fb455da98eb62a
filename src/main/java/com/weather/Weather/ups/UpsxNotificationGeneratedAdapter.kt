/*
 * Converts UpsxNotification to and from JSON with Jackson's streaming API and describes its fields
 * as config metadata. The parse function walks the tokens of one object, assigns each known field
 * by name and tracks which required fields have appeared. It then either builds the notification
 * or throws ValidationException listing the fields that were absent. FromJson wraps that parse in
 * a ConfigResult and Write emits every field in a fixed order. provideUpsxNotification and
 * putUpsxNotification are top-level entry points that call these.
 */
package com.weather.Weather.ups

import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JacksonAdapters
import com.weather.config.ValidationException
import com.weather.config.ValidationFailure
import com.weather.config.isNull
import com.weather.config.mapList
import com.weather.config.readBoolean
import com.weather.config.readInt
import com.weather.config.readString
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

fun JacksonAdapters.UpsxNotificationAutoParse(jsonParser: JsonParser): UpsxNotification {
    var notificationId: String = ""
    var locationId: String? = null
    var locationCity: String? = null
    var typeId: Int = 0
    var enabled: Boolean = false
    var isFollowMe: Boolean = false
    var scheduleHours: List<Int>? = null
    var scheduleDays: List<Int>? = null
    val validationFailures = mutableListOf<ValidationFailure>()
    // These four fields have no default in the constructor, so each must appear as a key. The
    // other four may be left out and stay null.
    val fieldsToInitializeSet = mutableSetOf<String>("notificationId", "typeId", "enabled", "isFollowMe")
    // The loop runs until the object's END_OBJECT or the end of input. Names that match no branch
    // are passed over.
    var token = jsonParser.nextToken()
    while (token != JsonToken.END_OBJECT && token != null) {
        when (jsonParser.currentName) {
            "notificationId" -> {
                // If readString yields null, the earlier value is kept, but the key still counts
                // as set.
                notificationId = readString(jsonParser) ?: notificationId
                fieldsToInitializeSet.remove("notificationId")
            }
            "locationId" -> {
                // An explicit JSON null clears the field. Otherwise the value is read as a string.
                locationId = when (jsonParser.isNull()) {
                    true -> null
                    else -> readString(jsonParser)
                }
            }
            "locationCity" -> {
                locationCity = when (jsonParser.isNull()) {
                    true -> null
                    else -> readString(jsonParser)
                }
            }
            "typeId" -> {
                typeId = readInt(jsonParser) ?: typeId
                fieldsToInitializeSet.remove("typeId")
            }
            "enabled" -> {
                enabled = readBoolean(jsonParser) ?: enabled
                fieldsToInitializeSet.remove("enabled")
            }
            "isFollowMe" -> {
                isFollowMe = readBoolean(jsonParser) ?: isFollowMe
                fieldsToInitializeSet.remove("isFollowMe")
            }
            "scheduleHours" -> {
                scheduleHours = when (jsonParser.isNull()) {
                    // A null element inside the array makes the !! throw, so the whole parse
                    // fails.
                    true -> null
                    else -> jsonParser.mapList { readInt(jsonParser)!! }
                }
            }
            "scheduleDays" -> {
                scheduleDays = when (jsonParser.isNull()) {
                    true -> null
                    else -> jsonParser.mapList { readInt(jsonParser)!! }
                }
            }
        }
        token = jsonParser.nextToken()
    }
    // For example, JSON lacking typeId and enabled throws with the failures "typeId was not set"
    // and "enabled was not set".
    if (validationFailures.isNotEmpty() || fieldsToInitializeSet.isNotEmpty()) {
        validationFailures.addAll(fieldsToInitializeSet.map { ValidationFailure("$it was not set") })
        throw ValidationException(validationFailures)
    }
    return UpsxNotification(notificationId, locationId, locationCity, typeId, enabled, isFollowMe, scheduleHours, scheduleDays)
}

fun JacksonAdapters.UpsxNotificationFromJson(parser: JsonParser): ConfigResult<UpsxNotification> {
    return try {
        // Any exception thrown while this statement runs is printed and reported as
        // ConfigResult.Disabled rather than passed on.
        ConfigResult.Lazy { JacksonAdapters.UpsxNotificationAutoParse(parser) }
    } catch (e: Exception) {
        e.printStackTrace()
        ConfigResult.Disabled
    }
}

fun JacksonAdapters.UpsxNotificationWrite(generator: JsonGenerator, data: UpsxNotification?) {
    // A null notification is written as a bare JSON null instead of an object.
    if (data == null) {
        generator.writeNull()
        return
    }
    generator.writeStartObject()
    generator.writeFieldName("notificationId")
    generator.writeString(data.notificationId)
    generator.writeFieldName("locationId")
    // A null locationId or locationCity goes through Jackson's writeString, which emits JSON null,
    // so the key is still present.
    generator.writeString(data.locationId)
    generator.writeFieldName("locationCity")
    generator.writeString(data.locationCity)
    generator.writeFieldName("typeId")
    generator.writeNumber(data.typeId)
    generator.writeFieldName("enabled")
    generator.writeBoolean(data.enabled)
    generator.writeFieldName("isFollowMe")
    generator.writeBoolean(data.isFollowMe)
    generator.writeFieldName("scheduleHours")
    // A null list is written as null and a non-null list as an array, even when empty. Both forms
    // are read back by the matching parse branch.
    when (val scheduleHours = data.scheduleHours) {
        null -> generator.writeNull()
        else -> {
            generator.writeStartArray()
            scheduleHours.forEach {
                generator.writeNumber(it)
            }
            generator.writeEndArray()
        }
    }
    generator.writeFieldName("scheduleDays")
    when (val scheduleDays = data.scheduleDays) {
        null -> generator.writeNull()
        else -> {
            generator.writeStartArray()
            scheduleDays.forEach {
                generator.writeNumber(it)
            }
            generator.writeEndArray()
        }
    }
    generator.writeEndObject()
}

/**
 * Each entry repeats the field name and gives its Java class. The two list entries record only
 * List, not the Int element type.
 */
fun ConfigMetaData.getUpsxNotificationMeta(): List<ConfigTypeMetaData> {
    return listOf(
        ConfigTypeMetaData(
            "notificationId",
            "notificationId",
            String::class.java
        ),
        ConfigTypeMetaData(
            "locationId",
            "locationId",
            String::class.java
        ),
        ConfigTypeMetaData(
            "locationCity",
            "locationCity",
            String::class.java
        ),
        ConfigTypeMetaData(
            "typeId",
            "typeId",
            Int::class.java
        ),
        ConfigTypeMetaData(
            "enabled",
            "enabled",
            Boolean::class.java
        ),
        ConfigTypeMetaData(
            "isFollowMe",
            "isFollowMe",
            Boolean::class.java
        ),
        ConfigTypeMetaData(
            "scheduleHours",
            "scheduleHours",
            List::class.java
        ),
        ConfigTypeMetaData(
            "scheduleDays",
            "scheduleDays",
            List::class.java
        )
    )
}

fun provideUpsxNotification(jsonParser: JsonParser): ConfigResult<UpsxNotification> {
    return JacksonAdapters.UpsxNotificationFromJson(jsonParser)
}

fun putUpsxNotification(jsonGenerator: JsonGenerator, value: UpsxNotification) {
    JacksonAdapters.UpsxNotificationWrite(jsonGenerator, value)
}
