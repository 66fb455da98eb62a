/*
 * Converts SectionData to and from JSON objects with Moshi. fromJson reads each key and matches it
 * against the options table by index. It hands each value to a String adapter or a nullable
 * SpotlightData adapter, then builds the data class after the object closes. toJson writes title
 * and then spotlight through the same two adapters.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see SectionData
 */
class SectionDataJsonAdapter(moshi: Moshi) : JsonAdapter<SectionData>() {
  /**
   * The index order here must match the branches in fromJson: 0 is title and 1 is spotlight.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "spotlight")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableSpotlightDataAdapter: JsonAdapter<SpotlightData?> =
      moshi.adapter(SpotlightData::class.java, emptySet(), "spotlight")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SectionData").append(')')
    }

  override fun fromJson(reader: JsonReader): SectionData {
    var title: String? = null
    var spotlight: SpotlightData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for title fails here, before the check for a missing property.
        0 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        1 -> spotlight = nullableSpotlightDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key, so extra
          // fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing title throws, while a missing spotlight stays null: {"title":"A"} gives
    // SectionData("A", null).
    return SectionData(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        spotlight = spotlight
    )
  }

  override fun toJson(writer: JsonWriter, value_: SectionData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("spotlight")
    nullableSpotlightDataAdapter.toJson(writer, value_.spotlight)
    writer.endObject()
  }
}
