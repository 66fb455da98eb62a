/*
 * Converts HeaderGreetingsInstanceData to and from JSON with Moshi, using the capitalized name
 * GreetingKey for both reading and writing. fromJson scans the object, keeps the GreetingKey
 * string and skips every other name, then throws if it was null or never present. toJson writes
 * only that one field.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [HeaderGreetingsInstanceData].
 */
public class HeaderGreetingsInstanceDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<HeaderGreetingsInstanceData>() {
  /**
   * Matching is case-sensitive, so a "greetingKey" name takes the skip branch and the read ends in
   * a missing-property error.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("GreetingKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java, emptySet(), "GreetingKey")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("HeaderGreetingsInstanceData").append(')')
  }

  public override fun fromJson(reader: JsonReader): HeaderGreetingsInstanceData {
    var GreetingKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here with an unexpected-null error.
          GreetingKey = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("GreetingKey", "GreetingKey", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HeaderGreetingsInstanceData(
        GreetingKey = GreetingKey ?: throw Util.missingProperty("GreetingKey", "GreetingKey",
            reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HeaderGreetingsInstanceData?): Unit {
    // Null values must be wrapped with nullSafe before writing.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("GreetingKey")
    stringAdapter.toJson(writer, value_.GreetingKey)
    writer.endObject()
  }
}
