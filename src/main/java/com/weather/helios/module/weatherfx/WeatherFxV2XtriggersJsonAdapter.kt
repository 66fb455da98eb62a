/*
 * Converts WeatherFxV2Xtriggers to and from a JSON object with "triggers" and "meta" keys. Unknown
 * keys are skipped. Both keys are required and neither may be null. Each map is delegated to a
 * Moshi map adapter: the trigger values go through the WeatherFxv2Trigger adapter, and meta is
 * kept as plain Any values. toJson rejects a null value and always writes both keys.
 */
package com.weather.helios.module.weatherfx

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WeatherFxV2XtriggersJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherFxV2Xtriggers>() {
  /**
   * Index 0 is triggers and 1 is meta, which match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("triggers", "meta")

  private val mapOfStringWeatherFxv2TriggerAdapter: JsonAdapter<Map<String, WeatherFxv2Trigger>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      WeatherFxv2Trigger::class.java), emptySet(), "triggers")

  /**
   * Because the key and value types are Any, meta keeps whatever JSON structure arrives, such as
   * nested maps, lists, strings, numbers or booleans, without checking its contents.
   */
  private val mapOfAnyAnyAdapter: JsonAdapter<Map<Any?, Any?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Any::class.java, Any::class.java),
      emptySet(), "meta")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("WeatherFxV2Xtriggers").append(')') }

  override fun fromJson(reader: JsonReader): WeatherFxV2Xtriggers {
    var triggers: Map<String, WeatherFxv2Trigger>? = null
    var meta: Map<Any?, Any?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for either key throws unexpectedNull right away, before the rest of the
        // object is read.
        0 -> triggers = mapOfStringWeatherFxv2TriggerAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("triggers", "triggers", reader)
        1 -> meta = mapOfAnyAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta",
            reader)
      }
    }
    reader.endObject()
    // Each key that never appeared is still null here. A missing "triggers" is reported before a
    // missing "meta".
    return WeatherFxV2Xtriggers(
        triggers = triggers ?: throw Util.missingProperty("triggers", "triggers", reader),
        meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
    )
  }

  /**
   * Keys are written in a fixed order: triggers first, then meta.
   */
  override fun toJson(writer: JsonWriter, value_: WeatherFxV2Xtriggers?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("triggers")
    mapOfStringWeatherFxv2TriggerAdapter.toJson(writer, value_.triggers)
    writer.name("meta")
    mapOfAnyAnyAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
