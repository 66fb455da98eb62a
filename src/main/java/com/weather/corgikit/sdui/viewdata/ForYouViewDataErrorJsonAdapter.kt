/*
 * Reads and writes ForYouViewDataError as a JSON object with a single nullable message field.
 * Other names are skipped when reading, and writing a null value throws.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ForYouViewDataErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ForYouViewDataError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

  override fun toString(): String {
    // Capacity 41 matches 21 prefix characters, 19 for the name and 1 for the closing parenthesis.
    return buildString(41) {
      append("GeneratedJsonAdapter(").append("ForYouViewDataError").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): ForYouViewDataError {
    // Stays null when the message name is absent, so an empty object gives an error with no
    // message.
    var message: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null is kept as null.
        0 -> message = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ForYouViewDataError(message)
  }

  /**
   * Only a non-null value can be written; nullSafe() wraps the adapter to handle null.
   */
  override fun toJson(writer: JsonWriter, value_: ForYouViewDataError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
