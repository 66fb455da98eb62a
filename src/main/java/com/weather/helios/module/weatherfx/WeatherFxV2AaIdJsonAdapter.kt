/*
 * Converts WeatherFxV2AaId to and from a JSON object whose only recognised key is "ids". Any other
 * keys are skipped when reading. The value is delegated to the AaIds adapter. Reading fails if
 * "ids" is missing or explicitly null. Writing rejects a null value.
 */
package com.weather.helios.module.weatherfx

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeatherFxV2AaIdJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherFxV2AaId>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ids")

  private val aaIdsAdapter: JsonAdapter<AaIds> = moshi.adapter(AaIds::class.java, emptySet(),
      "ids")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WeatherFxV2AaId").append(')') }

  override fun fromJson(reader: JsonReader): WeatherFxV2AaId {
    var ids: AaIds? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null throws at once, naming the field and the reader's path.
        0 -> ids = aaIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids", reader)
      }
    }
    reader.endObject()
    // If the key never appeared, ids is still null here, so missingProperty is thrown instead of
    // building an incomplete object.
    return WeatherFxV2AaId(
        ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WeatherFxV2AaId?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ids")
    aaIdsAdapter.toJson(writer, value_.ids)
    writer.endObject()
  }
}
