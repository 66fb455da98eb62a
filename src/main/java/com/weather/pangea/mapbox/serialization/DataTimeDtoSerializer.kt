/*
 * Picks the concrete DataTimeDto deserializer by checking which keys the JSON object holds, before
 * any of its fields are decoded.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

internal object DataTimeDtoSerializer : JsonContentPolymorphicSerializer<DataTimeDto>(DataTimeDto::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DataTimeDto> {
        val jsonObject = element.jsonObject
        // The keys are checked in order, so an object with both "instant" and "range" decodes as
        // an instant, and one with neither throws IllegalArgumentException.
        return when {
            "instant" in jsonObject -> DataTimeInstantDto.serializer()
            "range" in jsonObject -> DataTimeRangeDto.serializer()
            else -> throw IllegalArgumentException("Unknown data time format")
        }
    }
}
