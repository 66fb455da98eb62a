/*
 * Converts RoutineHealthFactor to and from JSON with Moshi: reading matches field names against a
 * fixed option list, collects both strings, and builds the object only once the JSON object
 * closes; writing emits both fields in order.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RoutineHealthFactorJsonAdapter(moshi: Moshi) : JsonAdapter<RoutineHealthFactor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("level", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "level")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RoutineHealthFactor").append(')') }

  public override fun fromJson(reader: JsonReader): RoutineHealthFactor {
    var level: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option index, 0 for level and 1 for message, or -1 for unknown
      // names, which are skipped along with their values.
      when (reader.selectName(options)) {
        0 -> level = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field absent from the JSON throws a missing-property error here, while an explicit JSON
    // null already failed as unexpected null.
    return RoutineHealthFactor(
        level = level ?: throw Util.missingProperty("level", "level", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: RoutineHealthFactor?) {
    // Null values are rejected; callers needing nulls wrap this adapter with nullSafe.
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("level")
    stringAdapter.toJson(writer, `value_`.level)
    writer.name("message")
    stringAdapter.toJson(writer, `value_`.message)
    writer.endObject()
  }
}
