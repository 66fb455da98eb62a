/*
 * Reads and writes RoutineTip as a JSON object with two required string keys, headline and body,
 * using one String adapter for both. Unknown keys are skipped. A key that holds JSON null fails as
 * soon as it is read, while a missing key fails only after the whole object has been consumed.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi Generated JsonAdapter for RoutineTip.
 */
class RoutineTipJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RoutineTip>() {
  private val options: JsonReader.Options = JsonReader.Options.of("headline", "body")

  /**
   * Non-null String adapter shared by both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "headline")

  override fun toString(): String = "GeneratedJsonAdapter(RoutineTip)"

  override fun fromJson(reader: JsonReader): RoutineTip {
    var headline: String? = null
    var body: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> headline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headline",
            "headline", reader)
        1 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so an absent key is reported only once every member has
    // been scanned. If a key is repeated, the last value read wins.
    return RoutineTip(
        headline = headline ?: throw Util.missingProperty("headline", "headline", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RoutineTip?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headline")
    stringAdapter.toJson(writer, value_.headline)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
