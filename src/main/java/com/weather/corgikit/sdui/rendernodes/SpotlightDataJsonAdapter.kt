/*
 * Maps SpotlightData to and from JSON objects with Moshi. fromJson matches keys by index against
 * options, reads text through a non-null String adapter and logo through a nullable one, and skips
 * unknown keys. After endObject it checks that text was seen. toJson writes text and then logo in
 * that fixed order.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see SpotlightData
 */
class SpotlightDataJsonAdapter(moshi: Moshi) : JsonAdapter<SpotlightData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "logo")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "text")

  /**
   * This is the same String type as stringAdapter but nullable, so a JSON null logo is accepted.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "logo")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SpotlightData").append(')')
    }

  override fun fromJson(reader: JsonReader): SpotlightData {
    var text: String? = null
    var logo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null text throws here; null is allowed only for logo.
        0 -> text = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("text", "text", reader)
        1 -> logo = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"text":"T","extra":1} skips extra and gives SpotlightData("T", null), while
    // {"logo":"L"} throws for the missing text.
    return SpotlightData(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        logo = logo
    )
  }

  override fun toJson(writer: JsonWriter, value_: SpotlightData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("logo")
    nullableStringAdapter.toJson(writer, value_.logo)
    writer.endObject()
  }
}
