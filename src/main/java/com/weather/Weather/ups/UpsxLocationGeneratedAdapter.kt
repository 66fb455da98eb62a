/*
 * Converts UpsxLocation to and from a JSON object with Jackson's streaming parser and generator.
 * provideUpsxLocation and putUpsxLocation forward to the JacksonAdapters extensions. Reading goes
 * through UpsxLocationFromJson, which wraps UpsxLocationAutoParse in a ConfigResult. Writing emits
 * the four fields in a fixed order. The metadata list names the same four keys with their Java
 * types.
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
import com.weather.config.readInt
import com.weather.config.readString
import java.io.IOException

fun ConfigMetaData.getUpsxLocationMeta(): List<ConfigTypeMetaData> {
    return listOf(
        ConfigTypeMetaData("coordinate", "coordinate", String::class.java),
        ConfigTypeMetaData("name", "name", String::class.java),
        ConfigTypeMetaData("placeId", "placeId", String::class.java),
        ConfigTypeMetaData("position", "position", Int::class.java)
    )
}

fun provideUpsxLocation(jsonParser: JsonParser): ConfigResult<UpsxLocation> {
    return JacksonAdapters.UpsxLocationFromJson(jsonParser)
}

@Throws(IOException::class)
fun putUpsxLocation(jsonGenerator: JsonGenerator, value: UpsxLocation) {
    JacksonAdapters.UpsxLocationWrite(jsonGenerator, value)
}

/**
 * The catch covers only exceptions thrown while the ConfigResult is being built; they are printed
 * and turned into ConfigResult.Disabled.
 */
fun JacksonAdapters.UpsxLocationFromJson(parser: JsonParser): ConfigResult<UpsxLocation> = try {
    ConfigResult.Lazy {
        UpsxLocationAutoParse(parser)
    }
} catch (e: Exception) {
    e.printStackTrace()
    ConfigResult.Disabled
}

internal fun JacksonAdapters.UpsxLocationAutoParse(jsonParser: JsonParser): UpsxLocation {
    val failures = mutableListOf<ValidationFailure>()
    // Every field is required; each one found is removed from this set
    val missingReqFields = mutableSetOf("coordinate","name","placeId","position")
    var coordinate = ""
    var name = ""
    var placeId = ""
    var position = 0

    var token = jsonParser.nextToken()
    // Reads tokens until the object's END_OBJECT or the end of input; names other than the four
    // known ones are passed over.
    while (token != JsonToken.END_OBJECT && token != null) {
        when (jsonParser.currentName) {
            "coordinate" -> {
                readString(jsonParser)?.let { coordinate = it }
                // A key counts as set even if its value reads as null; the field then keeps its
                // initial value, as position keeps 0.
                missingReqFields.remove("coordinate")
            }
            "name" -> {
                readString(jsonParser)?.let { name = it }
                missingReqFields.remove("name")
            }
            "placeId" -> {
                readString(jsonParser)?.let { placeId = it }
                missingReqFields.remove("placeId")
            }
            "position" -> {
                readInt(jsonParser)?.let { position = it }
                missingReqFields.remove("position")
            }
        }
        token = jsonParser.nextToken()
    }

    if (failures.isEmpty() && missingReqFields.isEmpty()) {
        return UpsxLocation(
            coordinate = coordinate,
            name = name,
            placeId = placeId,
            position = position
        )
    }

    // Example: input with only coordinate and name leaves {placeId, position}, so the exception
    // carries two failures, "placeId was not set" and "position was not set". Nothing is added to
    // failures before this point.
    return throw ValidationException(failures.apply { addAll(missingReqFields.map{ValidationFailure("$it was not set")}) })
}

@Throws(IOException::class)
fun JacksonAdapters.UpsxLocationWrite(generator: JsonGenerator, data: UpsxLocation?) {
    // A null location is written as a JSON null rather than as an object.
    if (data == null) { generator.writeNull(); return }
    generator.run {
        writeStartObject()
        writeFieldName("coordinate")
        writeString(data.coordinate)
        writeFieldName("name")
        writeString(data.name)
        writeFieldName("placeId")
        writeString(data.placeId)
        writeFieldName("position")
        writeNumber(data.position)
        writeEndObject()
    }
}
