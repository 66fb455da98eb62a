/*
 * Converts TabData to and from JSON objects with Moshi, passing each field to a child adapter
 * looked up once at construction. fromJson matches keys by their index in options and records in a
 * bit mask which of the three defaultable fields appeared. It then calls either the ordinary
 * constructor or a cached synthetic one that fills in the Kotlin defaults. toJson writes every
 * property under its fixed name. Absent required strings fail only after the whole object has been
 * read.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.viewdata.TabData.OverrideColorStyle
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * Moshi-generated adapter for [TabData].
 */
class TabDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TabData>() {
  /**
   * Index order here must match the when branches in fromJson and the bit positions in mask0;
   * reordering names would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("overrideColorStyle", "pageKey",
      "prefetch", "selectedIcon", "title", "unselectedIcon", "tabType", "requestContexts")

  private val nullableOverrideColorStyleAdapter: JsonAdapter<OverrideColorStyle?> =
      moshi.adapter(OverrideColorStyle::class.java, emptySet(), "overrideColorStyle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pageKey")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "prefetch")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "requestContexts")

  /**
   * Caches the reflective constructor lookup so it normally runs once per adapter; Volatile makes
   * the stored reference visible to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TabData>? = null

  /**
   * Capacity 29 is exactly the length of GeneratedJsonAdapter(TabData).
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("TabData").append(')') }

  override fun fromJson(reader: JsonReader): TabData {
    var overrideColorStyle: OverrideColorStyle? = null
    var pageKey: String? = null
    // Starts at the class default, false, so the synthetic constructor still gets a non-null value
    // in this slot; the bit mask decides whether it is used.
    var prefetch: Boolean? = false
    var selectedIcon: String? = null
    var title: String? = null
    var unselectedIcon: String? = null
    var tabType: String? = null
    var requestContexts: Map<String, Any>? = null
    // All bits set means every defaulted parameter is still absent; bits 0, 2 and 7 match the
    // argument positions of overrideColorStyle, prefetch and requestContexts.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
        0 -> {
          overrideColorStyle = nullableOverrideColorStyleAdapter.fromJson(reader)
          // Cleared even for an explicit JSON null, so that null is passed on instead of the
          // default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A key that is present but null fails here with unexpectedNull, whereas an absent key
          // fails later with missingProperty.
          pageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageKey", "pageKey",
              reader)
        }
        2 -> {
          prefetch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prefetch",
              "prefetch", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          selectedIcon = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("selectedIcon", "selectedIcon", reader)
        }
        4 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }
        5 -> {
          unselectedIcon = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("unselectedIcon", "unselectedIcon", reader)
        }
        6 -> {
          tabType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tabType", "tabType",
              reader)
        }
        7 -> {
          requestContexts = mapOfStringAnyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("requestContexts", "requestContexts", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff7a is -1 with bits 0, 2 and 7 cleared, so this branch runs only when all three
    // defaulted keys appeared; the branches above already ensure that prefetch and requestContexts
    // are non-null.
    if (mask0 == 0xffffff7a.toInt()) {
      return TabData(
          overrideColorStyle = overrideColorStyle,
          pageKey = pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader),
          prefetch = prefetch!!,
          selectedIcon = selectedIcon ?: throw Util.missingProperty("selectedIcon", "selectedIcon",
              reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          unselectedIcon = unselectedIcon ?: throw Util.missingProperty("unselectedIcon",
              "unselectedIcon", reader),
          tabType = tabType ?: throw Util.missingProperty("tabType", "tabType", reader),
          requestContexts = requestContexts!!
      )
    } else {
      // Example: JSON holding only the five required strings leaves mask0 at -1, so each set bit
      // makes the synthetic constructor apply the defaults null, false and emptyMap(), ignoring
      // the values passed for them below.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TabData> = this.constructorRef ?:
          TabData::class.java.getDeclaredConstructor(OverrideColorStyle::class.java, String::class.java,
          Boolean::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          overrideColorStyle,
          pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader),
          prefetch,
          selectedIcon ?: throw Util.missingProperty("selectedIcon", "selectedIcon", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          unselectedIcon ?: throw Util.missingProperty("unselectedIcon", "unselectedIcon", reader),
          tabType ?: throw Util.missingProperty("tabType", "tabType", reader),
          requestContexts,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: TabData?) {
    // The adapter does not accept null; callers that need it wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("overrideColorStyle")
    nullableOverrideColorStyleAdapter.toJson(writer, value_.overrideColorStyle)
    writer.name("pageKey")
    stringAdapter.toJson(writer, value_.pageKey)
    writer.name("prefetch")
    booleanAdapter.toJson(writer, value_.prefetch)
    writer.name("selectedIcon")
    stringAdapter.toJson(writer, value_.selectedIcon)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("unselectedIcon")
    stringAdapter.toJson(writer, value_.unselectedIcon)
    writer.name("tabType")
    stringAdapter.toJson(writer, value_.tabType)
    writer.name("requestContexts")
    mapOfStringAnyAdapter.toJson(writer, value_.requestContexts)
    writer.endObject()
  }
}
