/*
 * Reads and writes an InsightsError as a JSON object with one nullable "message" field. Other
 * names are ignored on read, and a null InsightsError is refused on write.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
public class InsightsErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InsightsError>() {
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("InsightsError").append(')') }

  /**
   * Index 0 of these options is "message"; selectName returns -1 for any other name, which sends
   * it to the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, 
      emptySet(), "message")

  public override fun fromJson(reader: JsonReader): InsightsError {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and an absent "message" both leave message null, so the two cases cannot be
        // told apart after parsing.
        0 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name so the reader is positioned at the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InsightsError(
        message = message,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InsightsError?) {
    if (value_ == null) {
      // Only the top-level value is checked; a null message inside a non-null value is still
      // written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
