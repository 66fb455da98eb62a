/*
 * Reads and writes FifteenDayIntradayForcastMetaData as a flat JSON object with seven keys. Fields
 * of the same type share one String, one Double or one Int adapter. fromJson collects each
 * recognized key into a local nullable variable and skips unknown ones. It then calls the
 * constructor directly, since no property has a default. Every property is required: a JSON null
 * fails while reading, and an absent key fails after endObject. toJson emits all seven keys in
 * declaration order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FifteenDayIntradayForcastMetaDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FifteenDayIntradayForcastMetaData>() {
  /**
   * Positions 0 to 6 here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("language", "transactionId",
      "version", "latitude", "longitude", "expireTimeGmt", "statusCode")

  /**
   * Shared by all three String properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "latitude")

  /**
   * Used for both Int properties; a JSON number that does not fit an Int makes reading fail.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "expireTimeGmt")

  override fun toString(): String =
      buildString(55) { append("GeneratedJsonAdapter(").append("FifteenDayIntradayForcastMetaData").append(')') }

  override fun fromJson(reader: JsonReader): FifteenDayIntradayForcastMetaData {
    reader.beginObject()
    var _language: String? = null
    var _transactionId: String? = null
    var _version: String? = null
    var _latitude: Double? = null
    var _longitude: Double? = null
    var _expireTimeGmt: Int? = null
    var _statusCode: Int? = null
    // Key order in the input does not matter; if a key repeats, the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull covers a key that is present with a JSON null value, distinct from
        // missingProperty below for an absent key.
        0 -> _language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)
        1 -> _transactionId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("transactionId", "transactionId", reader)
        2 -> _version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        3 -> _latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        4 -> _longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        5 -> _expireTimeGmt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireTimeGmt",
            "expireTimeGmt", reader)
        6 -> _statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
            "statusCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in the order written, so when several keys are absent the error names
    // the first one, e.g. missing language and version reports language.
    return FifteenDayIntradayForcastMetaData(
        language = _language ?: throw Util.missingProperty("language", "language", reader),
        transactionId = _transactionId ?: throw Util.missingProperty("transactionId",
            "transactionId", reader),
        version = _version ?: throw Util.missingProperty("version", "version", reader),
        latitude = _latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = _longitude ?: throw Util.missingProperty("longitude", "longitude",
            reader),
        expireTimeGmt = _expireTimeGmt ?: throw Util.missingProperty("expireTimeGmt",
            "expireTimeGmt", reader),
        statusCode = _statusCode ?: throw Util.missingProperty("statusCode", "statusCode",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FifteenDayIntradayForcastMetaData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output key order is fixed by these calls, not by the order the keys were read in.
    writer.beginObject()
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("transactionId")
    stringAdapter.toJson(writer, value_.transactionId)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("expireTimeGmt")
    intAdapter.toJson(writer, value_.expireTimeGmt)
    writer.name("statusCode")
    intAdapter.toJson(writer, value_.statusCode)
    writer.endObject()
  }
}
