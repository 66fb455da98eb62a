/*
 * Maps SubTabBarTab to and from JSON objects with Moshi. fromJson matches each key to an index in
 * options and fills three local variables. title and pageKey go through one non-null String
 * adapter, and slotName goes through a nullable one. After endObject, a missing title or pageKey
 * throws, while a missing slotName becomes null. toJson writes the three keys in declaration
 * order.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see SubTabBarTab
 */
class SubTabBarTabJsonAdapter(moshi: Moshi) : JsonAdapter<SubTabBarTab>() {
  /**
   * Indexes 0, 1 and 2 here select the title, pageKey and slotName branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "pageKey", "slotName")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "slotName")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SubTabBarTab").append(')')
    }

  override fun fromJson(reader: JsonReader): SubTabBarTab {
    var title: String? = null
    var pageKey: String? = null
    var slotName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        // pageKey reuses stringAdapter, so a JSON null pageKey is rejected the same way as a null
        // title.
        1 -> pageKey = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("pageKey", "pageKey", reader)
        2 -> slotName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"title":"Now","pageKey":"p1"} gives SubTabBarTab("Now", "p1", null), while leaving
    // out pageKey throws missingProperty.
    return SubTabBarTab(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        pageKey = pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader),
        slotName = slotName
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubTabBarTab?) {
    // Null values must go through a nullSafe() wrapper, because this adapter throws on them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("pageKey")
    stringAdapter.toJson(writer, value_.pageKey)
    writer.name("slotName")
    nullableStringAdapter.toJson(writer, value_.slotName)
    writer.endObject()
  }
}
