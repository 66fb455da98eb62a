/*
 * Gson serializer that writes a UnitType as its id primitive, and falls back to the ENGLISH id
 * when the value is null.
 */
package com.weather.Weather.upsx.net

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class UnitTypeSerializer : JsonSerializer<UnitType> {
    override fun serialize(src: UnitType?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(src?.id ?: UnitType.ENGLISH.id)
}
