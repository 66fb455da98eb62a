/*
 * Converts between JSON objects and WeatherFxV2Xtriggers with Moshi. fromJson walks the object's
 * names once and sends each recognised name to a nested adapter fetched from the Moshi instance at
 * construction. Any other name is skipped, and the data class is built only if both fields were
 * seen. toJson writes both fields in a fixed order. Each trigger value is handled by whatever
 * adapter Moshi supplies for WeatherFxv2Trigger.
 */
package com.weather.ads2.weatherfx

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WeatherFxV2XtriggersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WeatherFxV2Xtriggers>() {
  /**
   * selectName returns 0 for "triggers" and 1 for "meta" in this order, which the when branches
   * rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("triggers", "meta")

  private val mapOfStringWeatherFxv2TriggerAdapter: JsonAdapter<Map<String, WeatherFxv2Trigger>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      WeatherFxv2Trigger::class.java), emptySet(), "triggers")

  private val mapOfAnyAnyAdapter: JsonAdapter<Map<Any, Any>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      Any::class.java, Any::class.java), emptySet(), "meta")

  override fun fromJson(reader: JsonReader): WeatherFxV2Xtriggers {
    // Locals start null so a property that never appeared can be told apart from one that did,
    // even though the data class fields are non-null.
    var triggers: Map<String, WeatherFxv2Trigger>? = null
    var meta: Map<Any, Any>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once via unexpectedNull; if a name repeats, the later
        // value replaces the earlier one.
        0 -> triggers = mapOfStringWeatherFxv2TriggerAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("triggers", "triggers", reader)
        1 -> meta = mapOfAnyAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta",
            "meta", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after endObject, so an object lacking "meta" is read to its end
    // before missingProperty throws.
    return WeatherFxV2Xtriggers(
        triggers = triggers ?: throw Util.missingProperty("triggers", "triggers", reader),
        meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WeatherFxV2Xtriggers?) {
    // A null value is rejected here; to write null, callers must wrap this adapter with nullSafe.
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

  /**
   * The capacity 42 is the exact length of "GeneratedJsonAdapter(WeatherFxV2Xtriggers)": 21 for
   * the prefix, 20 for the name and 1 for ')'.
   */
  override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("WeatherFxV2Xtriggers").append(')') }
}
