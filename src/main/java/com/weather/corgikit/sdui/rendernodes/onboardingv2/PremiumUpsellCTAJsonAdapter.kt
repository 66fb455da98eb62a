/*
 * Reads and writes the one-field text payload as a JSON object. The "text" key is matched through
 * a prebuilt options table, and the string value is handed to a String adapter from Moshi. Unknown
 * keys are skipped. A missing key gives an empty string, but an explicit JSON null for "text"
 * throws. Writing needs a non-null value and always emits the "text" key.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PremiumUpsellCTAJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PremiumUpsellCTA>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
  @OptIn(ExperimentalStdlibApi::class)
  override fun fromJson(reader: JsonReader): PremiumUpsellCTA {
    var mutable_text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "text" and -1 for any other name, so both the name and the value
      // of an unrecognised key are skipped.
      when (reader.selectName(options)) {
        0 -> mutable_text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
            "text", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PremiumUpsellCTA(
      text = mutable_text ?: "",
    )
  }

  override fun toJson(writer: JsonWriter, value_: PremiumUpsellCTA?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PremiumUpsellCTA)")
  }
}
