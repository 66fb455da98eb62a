/*
 * Converts between JSON objects and WeatherFxv2Trigger with Moshi. fromJson reads the names in one
 * pass and matches each against three expected names. A match goes to a string, Int-list or
 * String-list adapter, and an unknown name is skipped with its value. After the object closes,
 * every field must have been set or a missing-property error is thrown. toJson writes key,
 * triggers and compactTriggers in that fixed order.
 */
package com.weather.ads2.weatherfx

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WeatherFxv2TriggerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WeatherFxv2Trigger>() {
  /**
   * The position of each name gives its selectName index (key 0, triggers 1, compactTriggers 2),
   * matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "triggers",
      "compactTriggers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * Int::class.javaObjectType gives the boxed Integer class, because a generic List type argument
   * has to be a reference type.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "triggers")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "compactTriggers")

  override fun fromJson(reader: JsonReader): WeatherFxv2Trigger {
    var key: String? = null
    var triggers: List<Int>? = null
    // All three start null so the final check can detect any that were absent.
    var compactTriggers: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field throws unexpectedNull at once, while a duplicated name
        // overwrites the earlier value. For example, two "key" entries leave the second one.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        1 -> triggers = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("triggers",
            "triggers", reader)
        2 -> compactTriggers = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("compactTriggers", "compactTriggers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, including nested arrays or objects, so unknown fields
          // do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in declaration order, so an object missing both key and triggers reports key.
    return WeatherFxv2Trigger(
      key = key ?: throw Util.missingProperty("key", "key", reader),
      triggers = triggers ?: throw Util.missingProperty("triggers", "triggers", reader),
      compactTriggers = compactTriggers ?: throw Util.missingProperty("compactTriggers",
          "compactTriggers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WeatherFxv2Trigger?) {
    // A null value is rejected; wrap with nullSafe to write JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("triggers")
    listOfIntAdapter.toJson(writer, value_.triggers)
    writer.name("compactTriggers")
    listOfStringAdapter.toJson(writer, value_.compactTriggers)
    writer.endObject()
  }

  /**
   * The capacity 40 equals the length of "GeneratedJsonAdapter(WeatherFxv2Trigger)": 21 plus 18
   * plus 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WeatherFxv2Trigger").append(')') }
}
