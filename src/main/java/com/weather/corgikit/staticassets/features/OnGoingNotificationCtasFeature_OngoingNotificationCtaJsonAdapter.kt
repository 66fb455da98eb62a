/*
 * Converts OnGoingNotificationCtasFeature.OngoingNotificationCta to and from a JSON object with
 * title, actionName, requestCode and navParams, all four of them required. fromJson collects the
 * values into nullable locals and calls the constructor directly. No mask or reflection is needed
 * because no property falls back to a default. toJson writes the four keys back in the same order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.OnGoingNotificationCtasFeature.OngoingNotificationCta

/**
 * JSON adapter for [OngoingNotificationCta].
 */
class OnGoingNotificationCtasFeature_OngoingNotificationCtaJsonAdapter(moshi: Moshi) :
  JsonAdapter<OngoingNotificationCta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "actionName",
      "requestCode", "navParams")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The primitive Int adapter fails on a JSON null inside the adapter itself, so the elvis check
   * on requestCode does not produce the unexpectedNull error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "requestCode")

  /**
   * Both the keys and the values of navParams are read through Moshi's String handling.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          String::class.java), emptySet(), "navParams")

  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("OnGoingNotificationCtasFeature.OngoingNotificationCta").append(')')
      }

  /**
   * Unknown keys are skipped, and a repeated key keeps its last value.
   */
  override
      fun fromJson(reader: JsonReader): OngoingNotificationCta {
    var title: String? = null
    var actionName: String? = null
    var requestCode: Int? = null
    var navParams: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here with unexpectedNull, while a key that never appears
        // fails after the loop with missingProperty.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> actionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionName",
            "actionName", reader)
        2 -> requestCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestCode",
            "requestCode", reader)
        3 -> navParams = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navParams",
            "navParams", reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // The arguments are checked in declaration order, so the first absent property is the one
    // reported. The object is built only when all four were read.
    return OngoingNotificationCta(
      title = title ?: throw Util.missingProperty("title", "title", reader),
      actionName = actionName ?: throw Util.missingProperty("actionName", "actionName", reader),
      requestCode = requestCode ?: throw Util.missingProperty("requestCode", "requestCode", reader),
      navParams = navParams ?: throw Util.missingProperty("navParams", "navParams", reader)
    )
  }

  /**
   * A null value_ throws; wrapping this adapter with nullSafe() writes JSON null instead.
   */
  override
      fun toJson(writer: JsonWriter, value_: OngoingNotificationCta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("actionName")
    stringAdapter.toJson(writer, value_.actionName)
    writer.name("requestCode")
    intAdapter.toJson(writer, value_.requestCode)
    writer.name("navParams")
    mapOfStringStringAdapter.toJson(writer, value_.navParams)
    writer.endObject()
  }
}
