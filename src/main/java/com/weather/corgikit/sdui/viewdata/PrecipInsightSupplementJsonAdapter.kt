/*
 * Converts PrecipInsightSupplement to and from JSON with Moshi, reusing one adapter each for
 * nullable String, Long and Int across the nine properties. Every property is nullable and no
 * defaults are tracked, so fromJson always calls the primary constructor. A property that is
 * absent or null stays null. toJson writes all nine names in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PrecipInsightSupplementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrecipInsightSupplement>() {
  /**
   * selectName returns indexes into this list, and the when branches in fromJson follow it one to
   * one, so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("precipSource", "precipStartTime",
      "precipType", "snowNext1", "snowNext12", "snowNext24", "snowNext48", "snowNext6",
      "snowPast24")

  /**
   * Shared by precipSource and all six snow properties, even though it is requested under
   * precipSource's name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "precipSource")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "precipStartTime")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "precipType")

  /**
   * Capacity 45 is the exact length: 21 for the prefix, 23 for the class name, 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PrecipInsightSupplement").append(')') }

  override fun fromJson(reader: JsonReader): PrecipInsightSupplement {
    var precipSource: String? = null
    var precipStartTime: Long? = null
    var precipType: Int? = null
    var snowNext1: String? = null
    var snowNext12: String? = null
    var snowNext24: String? = null
    var snowNext48: String? = null
    var snowNext6: String? = null
    var snowPast24: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Names outside options are dropped together with their value, which keeps the reader
          // aligned on the next property.
          reader.skipValue()
        }
        0 -> precipSource = nullableStringAdapter.fromJson(reader)
        1 -> precipStartTime = nullableLongAdapter.fromJson(reader)
        2 -> precipType = nullableIntAdapter.fromJson(reader)
        3 -> snowNext1 = nullableStringAdapter.fromJson(reader)
        4 -> snowNext12 = nullableStringAdapter.fromJson(reader)
        5 -> snowNext24 = nullableStringAdapter.fromJson(reader)
        6 -> snowNext48 = nullableStringAdapter.fromJson(reader)
        7 -> snowNext6 = nullableStringAdapter.fromJson(reader)
        8 -> snowPast24 = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // No required-property check happens here: an empty object yields an instance whose nine
    // fields are all null.
    return PrecipInsightSupplement(
        precipSource = precipSource,
        precipStartTime = precipStartTime,
        precipType = precipType,
        snowNext1 = snowNext1,
        snowNext12 = snowNext12,
        snowNext24 = snowNext24,
        snowNext48 = snowNext48,
        snowNext6 = snowNext6,
        snowPast24 = snowPast24
    )
  }

  override fun toJson(writer: JsonWriter, value_: PrecipInsightSupplement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null values are handed to the writer like any other value; whether they appear in the output
    // follows the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("precipSource")
    nullableStringAdapter.toJson(writer, value_.precipSource)
    writer.name("precipStartTime")
    nullableLongAdapter.toJson(writer, value_.precipStartTime)
    writer.name("precipType")
    nullableIntAdapter.toJson(writer, value_.precipType)
    writer.name("snowNext1")
    nullableStringAdapter.toJson(writer, value_.snowNext1)
    writer.name("snowNext12")
    nullableStringAdapter.toJson(writer, value_.snowNext12)
    writer.name("snowNext24")
    nullableStringAdapter.toJson(writer, value_.snowNext24)
    writer.name("snowNext48")
    nullableStringAdapter.toJson(writer, value_.snowNext48)
    writer.name("snowNext6")
    nullableStringAdapter.toJson(writer, value_.snowNext6)
    writer.name("snowPast24")
    nullableStringAdapter.toJson(writer, value_.snowPast24)
    writer.endObject()
  }
}
