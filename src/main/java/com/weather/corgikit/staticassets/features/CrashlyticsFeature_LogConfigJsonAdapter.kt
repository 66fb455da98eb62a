/*
 * Moshi adapter that reads and writes a LogConfig as a JSON object with two string-list fields,
 * metatags and filterNot. fromJson matches names through the options table and decodes both fields
 * with one shared list adapter, then requires both to be present. toJson writes them back in a
 * fixed order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.weather.corgikit.staticassets.features.CrashlyticsFeature.LogConfig

/**
 * CrashlyticsFeature_LogConfigJsonAdapter
 */
public final class CrashlyticsFeature_LogConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CrashlyticsFeature.LogConfig>() {
  /**
   * Order matters: selectName returns 0 for metatags and 1 for filterNot, which matches the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("metatags", "filterNot")

  /**
   * Both fields are List<String>, so one adapter serves both.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "metatags")

  override fun fromJson(reader: JsonReader): LogConfig {
    var metatags: List<String>? = null
    var filterNot: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either field throws rather than being stored, and a repeated
        // name overwrites the earlier value.
        0 -> metatags = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("metatags",
                "metatags", reader)
        1 -> filterNot = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("filterNot",
                "filterNot", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared is still null here and throws missingProperty, so
    // {"metatags":[]} fails on filterNot.
    return LogConfig(
        metatags = metatags ?: throw missingProperty("metatags", "metatags", reader),
        filterNot = filterNot ?: throw missingProperty("filterNot", "filterNot", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: LogConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("metatags")
    listOfStringAdapter.toJson(writer, value.metatags)
    writer.name("filterNot")
    listOfStringAdapter.toJson(writer, value.filterNot)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CrashlyticsFeature.LogConfig").append(')')
  }
}
