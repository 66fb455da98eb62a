/*
 * Maps DeleteActionMessage to and from a JSON object holding one required string, "type". fromJson
 * reads keys until the object ends, keeps "type", discards anything else and builds the message
 * afterwards. toJson writes that single key.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [DeleteActionMessage].
 */
public class DeleteActionMessageJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteActionMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DeleteActionMessage").append(')')
  }

  public override fun fromJson(reader: JsonReader): DeleteActionMessage {
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "type" throws instead of being stored, so a null value never reaches
          // the missing-key check below.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeleteActionMessage(
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeleteActionMessage?) {
    if (value_ == null) {
      // Nulls are refused here; callers that need null output must wrap the adapter with
      // nullSafe(), as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
