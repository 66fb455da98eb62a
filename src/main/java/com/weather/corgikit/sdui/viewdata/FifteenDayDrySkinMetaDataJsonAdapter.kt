/*
 * Converts FifteenDayDrySkinMetaData to and from JSON objects with Moshi. The constructor resolves
 * one adapter per value type, and each is reused for every field of that type. The options table
 * maps the seven key names to indices that fromJson dispatches on. fromJson holds each field in a
 * nullable local and builds the object only after the whole JSON object is consumed, while toJson
 * writes all seven keys in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FifteenDayDrySkinMetaDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FifteenDayDrySkinMetaData>() {
  /**
   * Index order here must match the when branches in fromJson, with "language" as 0 and
   * "statusCode" as 6; reordering only one side would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("language", "transactionId",
      "version", "latitude", "longitude", "expireTimeGmt", "statusCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  /**
   * This one adapter serves both coordinates, just as intAdapter serves both integer fields; the
   * last argument only names the property for lookup errors.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "latitude")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "expireTimeGmt")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("FifteenDayDrySkinMetaData").append(')')
    }

  /**
   * Duplicate keys are accepted and the later value wins, so {"language":"en","language":"de"}
   * yields language "de".
   */
  override fun fromJson(reader: JsonReader): FifteenDayDrySkinMetaData {
    var language: String? = null
    var transactionId: String? = null
    var version: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var expireTimeGmt: Int? = null
    var statusCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once with the field name and reader path, which is a
        // different error from a key that is absent.
        0 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)

        1 -> transactionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionId",
            "transactionId", reader)

        2 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)

        3 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)

        4 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)

        5 -> expireTimeGmt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireTimeGmt",
            "expireTimeGmt", reader)

        6 -> statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
            "statusCode", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, nested objects and arrays included, so unknown keys
          // do not fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field has a default, so all seven keys are required; the first absent one in this list is
    // the one reported.
    return FifteenDayDrySkinMetaData(
        language = language ?: throw Util.missingProperty("language", "language", reader),
        transactionId = transactionId ?: throw Util.missingProperty("transactionId", "transactionId", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        expireTimeGmt = expireTimeGmt ?: throw Util.missingProperty("expireTimeGmt", "expireTimeGmt", reader),
        statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: FifteenDayDrySkinMetaData?) {
    if (value_ == null) {
      // This adapter cannot write null itself; callers wrap it with nullSafe() to emit JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this order whatever order they were read in.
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
