/*
 * Converts Insights to and from a JSON object with five optional fields: four strings and a Long
 * for insightValidTimeUtc. fromJson starts every field as null, fills in each one it recognises,
 * and builds Insights from whatever was found. None of the fields is required, and unknown names
 * are skipped. toJson writes all five names in a fixed order and throws if the value itself is
 * null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
public class InsightsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Insights>() {
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Insights").append(')') }

  /**
   * The order of these names sets the indices matched in fromJson (0 is insightType, 4 is
   * insightValidTimeUtc), so reordering them means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("insightType", "insightText",
      "insightTextLong", "insightHeadline", "insightValidTimeUtc")

  /**
   * One nullable String adapter serves all four text fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, 
      emptySet(), "insightType")

  /**
   * javaObjectType requests the boxed Long, so a JSON null can come back as null instead of
   * needing a primitive long.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "insightValidTimeUtc")

  public override fun fromJson(reader: JsonReader): Insights {
    // Because every local starts null, a field missing from the JSON stays null in the result
    // instead of raising an error.
    var insightType: String? = null
    var insightText: String? = null
    var insightTextLong: String? = null
    var insightHeadline: String? = null
    var insightValidTimeUtc: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> insightType = nullableStringAdapter.fromJson(reader)
        1 -> insightText = nullableStringAdapter.fromJson(reader)
        2 -> insightTextLong = nullableStringAdapter.fromJson(reader)
        3 -> insightHeadline = nullableStringAdapter.fromJson(reader)
        // For example, {"insightValidTimeUtc": 1700000000} selects index 4 and stores 1700000000L,
        // leaving the four strings null.
        4 -> insightValidTimeUtc = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name keeps the reader aligned for the next entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated name leaves its last value in place, because each occurrence overwrites the
    // local.
    return Insights(
        insightType = insightType,
        insightText = insightText,
        insightTextLong = insightTextLong,
        insightHeadline = insightHeadline,
        insightValidTimeUtc = insightValidTimeUtc,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Insights?) {
    if (value_ == null) {
      // Callers that must write a null Insights have to wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the options, whether or not their values are null.
    writer.beginObject()
    writer.name("insightType")
    nullableStringAdapter.toJson(writer, value_.insightType)
    writer.name("insightText")
    nullableStringAdapter.toJson(writer, value_.insightText)
    writer.name("insightTextLong")
    nullableStringAdapter.toJson(writer, value_.insightTextLong)
    writer.name("insightHeadline")
    nullableStringAdapter.toJson(writer, value_.insightHeadline)
    writer.name("insightValidTimeUtc")
    nullableLongAdapter.toJson(writer, value_.insightValidTimeUtc)
    writer.endObject()
  }
}
