/*
 * Converts UpsxAlertType values to and from their numeric id for Gson, falling back to
 * UpsxAlertType.UNKNOWN whenever the value it is handed is null. It takes effect only once
 * registered as a type adapter on a Gson instance.
 */
package com.weather.Weather.upsx.net

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.weather.Weather.upsx.UpsxAlertType
import java.lang.reflect.Type

class AlertTypeSerializer : JsonSerializer<UpsxAlertType>, JsonDeserializer<UpsxAlertType> {
  override fun deserialize(
    jsonElement: JsonElement?,
    type: Type,
    jsonDeserializationContext: JsonDeserializationContext
  ): UpsxAlertType {
    val id = jsonElement?.asInt ?: UpsxAlertType.UNKNOWN.id
    return UpsxAlertType.fromId(id)
  }

  override fun serialize(
    upsxAlertType: UpsxAlertType?,
    type: Type,
    jsonSerializationContext: JsonSerializationContext
  ): JsonElement {
    val alertType = upsxAlertType ?: UpsxAlertType.UNKNOWN
    // Written as a bare JSON number, the same form deserialize reads back with asInt.
    return JsonPrimitive(alertType.id)
  }
}
