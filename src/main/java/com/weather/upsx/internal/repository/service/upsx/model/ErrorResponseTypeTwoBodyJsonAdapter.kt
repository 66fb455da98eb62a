/*
 * Converts between ErrorResponseTypeTwoBody and a JSON object whose one optional field is spelled
 * Message, with a capital M. Name matching is exact, so a lowercase "message" key is skipped as
 * unknown and the result has a null Message. Nothing here throws for a null or absent value.
 * Writing always emits the single Message name.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ErrorResponseTypeTwoBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorResponseTypeTwoBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "Message")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ErrorResponseTypeTwoBody").append(')') }

  public override fun fromJson(reader: JsonReader): ErrorResponseTypeTwoBody {
    var Message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null or a missing key both leave Message null.
        0 -> Message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value along with the name keeps the reader on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ErrorResponseTypeTwoBody(
        Message = Message
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ErrorResponseTypeTwoBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null Message becomes JSON null or is omitted, depending on the writer's serializeNulls
    // setting.
    writer.name("Message")
    nullableStringAdapter.toJson(writer, value_.Message)
    writer.endObject()
  }
}
