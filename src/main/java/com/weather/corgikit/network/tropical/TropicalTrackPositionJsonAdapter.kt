/*
 * Reads and writes TropicalTrackPosition as a JSON object of three string fields, all sharing one
 * nullable string adapter from Moshi. fromJson matches names by their index in options, so the
 * order of those keys must stay in step with the when branches. Absent keys stay null, unknown
 * keys are skipped, and toJson writes all three names in the same order.
 */
package com.weather.corgikit.network.tropical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TropicalTrackPositionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TropicalTrackPosition>() {
  /**
   * Indexes 0, 1 and 2 here select the matching branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adv_dt_tm", "adv_dt_tm_tz_cd",
      "adv_dt_tm_tz_abbrv")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "advDtTm")

  /**
   * 43 = 21 for the prefix + 21 for the class name + 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TropicalTrackPosition").append(')') }

  override fun fromJson(reader: JsonReader): TropicalTrackPosition {
    var advDtTm: String? = null
    var advDtTmTzCd: String? = null
    var advDtTmTzAbbrv: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> advDtTm = nullableStringAdapter.fromJson(reader)
        1 -> advDtTmTzCd = nullableStringAdapter.fromJson(reader)
        2 -> advDtTmTzAbbrv = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TropicalTrackPosition(
        advDtTm = advDtTm,
        advDtTmTzCd = advDtTmTzCd,
        advDtTmTzAbbrv = advDtTmTzAbbrv
    )
  }

  override fun toJson(writer: JsonWriter, value_: TropicalTrackPosition?) {
    // Nulls are rejected here; wrapping the adapter with nullSafe deals with them before this
    // method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adv_dt_tm")
    nullableStringAdapter.toJson(writer, value_.advDtTm)
    writer.name("adv_dt_tm_tz_cd")
    nullableStringAdapter.toJson(writer, value_.advDtTmTzCd)
    writer.name("adv_dt_tm_tz_abbrv")
    nullableStringAdapter.toJson(writer, value_.advDtTmTzAbbrv)
    writer.endObject()
  }
}
