/*
 * Moshi adapter between the JSON object {"mode": string} and
 * ContextDataModel.Analytics.ContentMode. Reading keeps the last "mode" value seen and skips every
 * other key. Writing emits an object with only that key. One String adapter, resolved from the
 * given Moshi, serves both directions.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContextDataModel_Analytics_ContentModeJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContextDataModel.Analytics.ContentMode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mode")

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("ContextDataModel.Analytics.ContentMode").append(')')
    }

  override fun fromJson(reader: JsonReader): ContextDataModel.Analytics.ContentMode {
    var mode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for mode throws JsonDataException here instead of reaching the non-null
        // constructor parameter; a repeated mode key overwrites the earlier value.
        0 -> mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no mode key, such as {}, is read to its end and then fails here with a
    // missing-property JsonDataException.
    return ContextDataModel.Analytics.ContentMode(
        mode = mode ?: throw Util.missingProperty("mode", "mode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContextDataModel.Analytics.ContentMode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mode")
    stringAdapter.toJson(writer, value_.mode)
    writer.endObject()
  }
}
