/*
 * Converts between ErrorResponseTypeOneBody and a JSON object with an optional integer messageCode
 * and an optional string message. Both values go through nullable adapters obtained from Moshi, so
 * reading never throws for a null or missing field. An empty object {} reads as both fields null,
 * and unknown names are skipped.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ErrorResponseTypeOneBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorResponseTypeOneBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("messageCode", "message")

  /**
   * Requests the boxed Integer type, which matches the nullable Int? field.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "messageCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ErrorResponseTypeOneBody").append(')') }

  public override fun fromJson(reader: JsonReader): ErrorResponseTypeOneBody {
    var messageCode: Int? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null gives null here. A field that never appears keeps the null it started with.
        0 -> messageCode = nullableIntAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the value as well keeps the loop aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ErrorResponseTypeOneBody(
        messageCode = messageCode,
        message = message
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ErrorResponseTypeOneBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are always written. A null value becomes JSON null or is dropped, depending on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("messageCode")
    nullableIntAdapter.toJson(writer, value_.messageCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
