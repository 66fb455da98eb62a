/*
 * Reads and writes the JSON object behind WhenWillItRainInstanceData, mapping its fourteen
 * snake_case keys to the data class's properties. Four delegate adapters, one per value type, are
 * obtained once from the Moshi instance and reused for every field of that type. fromJson collects
 * each recognised value into a local variable, skips unknown keys, and builds the object only
 * after the closing brace. toJson writes every property back under the same key names, in the same
 * order as the options table.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.weather.util.datetime.DateISO8601

public class WhenWillItRainInstanceDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WhenWillItRainInstanceData>() {
  /**
   * The position of each name here is the index selectName returns, so it must stay in step with
   * the numbered branches in fromJson; reordering or inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("class", "expire_time_gmt",
      "fcst_valid", "fcst_valid_local", "overall_type", "phrase", "terse_phrase",
      "phrase_template", "terse_phrase_template", "precip_day", "precip_time_24hr",
      "precip_time_12hr", "precip_time_iso", "time_zone_abbrv")

  /**
   * Shared by all nine String properties; the last argument is only the property name Moshi uses
   * in its error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "clazz")

  /**
   * Used for both expire_time_gmt and fcst_valid; the boxed Long type lets a missing value stay
   * null instead of becoming zero.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "expireTimeGmt")

  /**
   * Decodes both fcst_valid_local and precip_time_iso, so whatever DateISO8601 adapter the Moshi
   * instance provides governs both fields.
   */
  private val nullableDateISO8601Adapter: JsonAdapter<DateISO8601?> =
      moshi.adapter(DateISO8601::class.java, emptySet(), "fcstValidLocal")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "overallType")

  public override fun toString(): String = "GeneratedJsonAdapter(WhenWillItRainInstanceData)"

  /**
   * Every property is nullable, so an empty object {} yields an instance with all fourteen fields
   * null. If a key appears twice, the later value wins because each branch simply overwrites its
   * variable.
   */
  public override fun fromJson(reader: JsonReader): WhenWillItRainInstanceData {
    var clazz: String? = null
    var expireTimeGmt: Long? = null
    var fcstValid: Long? = null
    var fcstValidLocal: DateISO8601? = null
    var overallType: Int? = null
    var phrase: String? = null
    var tersePhrase: String? = null
    var phraseTemplate: String? = null
    var tersePhraseTemplate: String? = null
    var precipDay: String? = null
    var precipTime24hr: String? = null
    var precipTime12hr: String? = null
    var precipTimeIso: DateISO8601? = null
    var timeZoneAbbrv: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options without consuming it, which is why the
      // unknown branch must skip the name before skipping its value.
      when (reader.selectName(options)) {
        0 -> clazz = nullableStringAdapter.fromJson(reader)
        1 -> expireTimeGmt = nullableLongAdapter.fromJson(reader)
        2 -> fcstValid = nullableLongAdapter.fromJson(reader)
        3 -> fcstValidLocal = nullableDateISO8601Adapter.fromJson(reader)
        4 -> overallType = nullableIntAdapter.fromJson(reader)
        5 -> phrase = nullableStringAdapter.fromJson(reader)
        6 -> tersePhrase = nullableStringAdapter.fromJson(reader)
        7 -> phraseTemplate = nullableStringAdapter.fromJson(reader)
        8 -> tersePhraseTemplate = nullableStringAdapter.fromJson(reader)
        9 -> precipDay = nullableStringAdapter.fromJson(reader)
        10 -> precipTime24hr = nullableStringAdapter.fromJson(reader)
        11 -> precipTime12hr = nullableStringAdapter.fromJson(reader)
        12 -> precipTimeIso = nullableDateISO8601Adapter.fromJson(reader)
        13 -> timeZoneAbbrv = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the enclosing adapter's reader is positioned after this
    // object.
    reader.endObject()
    return WhenWillItRainInstanceData(
        clazz = clazz,
        expireTimeGmt = expireTimeGmt,
        fcstValid = fcstValid,
        fcstValidLocal = fcstValidLocal,
        overallType = overallType,
        phrase = phrase,
        tersePhrase = tersePhrase,
        phraseTemplate = phraseTemplate,
        tersePhraseTemplate = tersePhraseTemplate,
        precipDay = precipDay,
        precipTime24hr = precipTime24hr,
        precipTime12hr = precipTime12hr,
        precipTimeIso = precipTimeIso,
        timeZoneAbbrv = timeZoneAbbrv
    )
  }

  /**
   * Rejects a null instance outright; callers that may pass null need the nullSafe wrapper named
   * in the message. Each null property is still handed to its adapter, and the writer's
   * serializeNulls setting decides whether that key appears.
   */
  public override fun toJson(writer: JsonWriter, value_: WhenWillItRainInstanceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("class")
    nullableStringAdapter.toJson(writer, value_.clazz)
    writer.name("expire_time_gmt")
    nullableLongAdapter.toJson(writer, value_.expireTimeGmt)
    writer.name("fcst_valid")
    nullableLongAdapter.toJson(writer, value_.fcstValid)
    writer.name("fcst_valid_local")
    nullableDateISO8601Adapter.toJson(writer, value_.fcstValidLocal)
    writer.name("overall_type")
    nullableIntAdapter.toJson(writer, value_.overallType)
    writer.name("phrase")
    nullableStringAdapter.toJson(writer, value_.phrase)
    writer.name("terse_phrase")
    nullableStringAdapter.toJson(writer, value_.tersePhrase)
    writer.name("phrase_template")
    nullableStringAdapter.toJson(writer, value_.phraseTemplate)
    writer.name("terse_phrase_template")
    nullableStringAdapter.toJson(writer, value_.tersePhraseTemplate)
    writer.name("precip_day")
    nullableStringAdapter.toJson(writer, value_.precipDay)
    writer.name("precip_time_24hr")
    nullableStringAdapter.toJson(writer, value_.precipTime24hr)
    writer.name("precip_time_12hr")
    nullableStringAdapter.toJson(writer, value_.precipTime12hr)
    writer.name("precip_time_iso")
    nullableDateISO8601Adapter.toJson(writer, value_.precipTimeIso)
    writer.name("time_zone_abbrv")
    nullableStringAdapter.toJson(writer, value_.timeZoneAbbrv)
    writer.endObject()
  }
}
