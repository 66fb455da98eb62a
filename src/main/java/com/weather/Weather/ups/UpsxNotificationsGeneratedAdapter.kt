package com.weather.Weather.ups

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JacksonAdapters
import com.weather.config.mapList
import java.io.IOException

/** Generated boilerplate method. Do not edit directly. */
fun provideUpsxNotifications(jsonParser: JsonParser): ConfigResult.WithDefault<UpsxNotifications> {
    return JacksonAdapters.UpsxNotificationsFromJson(jsonParser)
}

/** Generated boilerplate method. Do not edit directly. */
@Throws(IOException::class)
fun putUpsxNotifications(jsonGenerator: JsonGenerator, value: UpsxNotifications) {
    JacksonAdapters.UpsxNotificationsWrite(jsonGenerator, value)
}

/** Generated boilerplate method. Do not edit directly. */
fun ConfigMetaData.getUpsxNotificationsMeta() = listOf(
    ConfigTypeMetaData(
        "notifications",
        "notifications",
        MutableList::class.java
    )
)

/** Generated boilerplate method. Do not edit directly. */
fun JacksonAdapters.UpsxNotificationsAutoParse(jsonParser: JsonParser): UpsxNotifications {
    var notifications: List<UpsxNotification> = emptyList()
    var token = jsonParser.nextToken()
    while (token != null && token != JsonToken.END_OBJECT) {
        when (jsonParser.currentName) {
            "notifications" ->
                notifications = jsonParser.mapList {
                    JacksonAdapters.UpsxNotificationAutoParse(jsonParser)
                }
        }
        token = jsonParser.nextToken()
    }

    return UpsxNotifications(
        notifications
    )
}

/** Generated boilerplate method. Do not edit directly. */
fun JacksonAdapters.UpsxNotificationsFromJson(parser: JsonParser): ConfigResult.WithDefault<UpsxNotifications> {
    return try {
        ConfigResult.LazyWithDefault(
            { JacksonAdapters.UpsxNotificationsAutoParse(parser) }
        ) { UpsxNotifications() }
    } catch (e: Exception) {
        e.printStackTrace()
        ConfigResult.DisabledWithDefault { UpsxNotifications() }
    }
}

/** Generated boilerplate method. Do not edit directly. */
@Throws(IOException::class)
fun JacksonAdapters.UpsxNotificationsWrite(generator: JsonGenerator, data: UpsxNotifications?) {
    if (data == null) {
        generator.writeNull()
        return
    }
    generator.apply {
        writeStartObject()
        writeFieldName("notifications")
        writeStartArray()
        data.notifications.forEach {
            JacksonAdapters.UpsxNotificationWrite(generator, it)
        }
        writeEndArray()
        writeEndObject()
    }
}
