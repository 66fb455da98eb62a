/*
 * Converts LandingTabItemAdapter objects to and from JSON objects with Moshi, using one delegate
 * adapter per distinct property type. fromJson reads the fields in any order into locals. A 32-bit
 * mask records which defaultable properties appeared, and it decides between the primary
 * constructor and Kotlin's synthetic defaults constructor, which is found by reflection and
 * cached. toJson writes all seventeen names in a fixed order, ignoring which ones were present
 * when read.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

class LandingTabItemAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<LandingTabItemAdapter>()  {
  /**
   * Each name's index in this list is the value selectName returns, so the order here must match
   * the numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id",
      "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas",
      "pageKey", "selectedIcon", "unselectedIcon", "tabType", "title", "requestContexts",
      "lotameSegmentId", "overrideColorStyle", "prefetch")

  /**
   * One adapter is shared by every non-null String property; a JSON null for any of them makes
   * fromJson throw unexpectedNull with that property's name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * The nullable adapters accept JSON null, so an explicit null still counts as present and
   * replaces the constructor default.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
      "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
      "requestContexts")

  private val nullableTabOverrideColorStyleAdapter: JsonAdapter<TabOverrideColorStyle?> =
      moshi.adapter(TabOverrideColorStyle::class.java, emptySet(), "overrideColorStyle")

  /**
   * A primitive Boolean adapter, so "prefetch": null is rejected rather than mapped to a default.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "prefetch")

  // Synthetic defaults constructor, looked up once and cached.
  @Volatile
  private var constructorRef: Constructor<LandingTabItemAdapter>? = null

  /**
   * The capacity 43 is the exact length of the built text: 21 characters for
   * "GeneratedJsonAdapter(", 21 for the class name and 1 for ")".
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("LandingTabItemAdapter").append(')')
  }

  override fun fromJson(reader: JsonReader): LandingTabItemAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var pageKey: String? = null
    var selectedIcon: String? = null
    var unselectedIcon: String? = null
    var tabType: String? = null
    var title: String? = null
    var requestContexts: Map<String, Any>? = null
    var lotameSegmentId: String? = null
    var overrideColorStyle: TabOverrideColorStyle? = null
    // This starts as false, not null, because newInstance cannot pass null into the constructor's
    // primitive boolean slot; the mask bit still tells the constructor to apply its own default.
    var prefetch: Boolean? = false
    // A cleared bit marks a property with a default value that was present in the JSON.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys fall to -1. A repeated key is read again and overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          _mask0 = _mask0 and 0x1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          _mask0 = _mask0 and 0x2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          _mask0 = _mask0 and 0x4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          _mask0 = _mask0 and 0x8.inv()
        }
        4 -> {
          _analyticsName = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x20.inv()
        }
        6 -> {
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x40.inv()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x80.inv()
        }
        8 -> {
          // pageKey, selectedIcon, unselectedIcon, tabType and title have no default, so they
          // clear no mask bit; their absence is caught only after the object ends.
          pageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageKey", "pageKey",
              reader)
        }
        9 -> {
          selectedIcon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedIcon",
              "selectedIcon", reader)
        }
        10 -> {
          unselectedIcon = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("unselectedIcon", "unselectedIcon", reader)
        }
        11 -> {
          tabType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tabType", "tabType",
              reader)
        }
        12 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        13 -> {
          requestContexts = mapOfStringAnyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("requestContexts", "requestContexts", reader)
          // requestContexts is defaultable but not nullable: leaving it out is allowed, while an
          // explicit null throws.
          _mask0 = _mask0 and 0x2000.inv()
        }
        14 -> {
          lotameSegmentId = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x4000.inv()
        }
        15 -> {
          overrideColorStyle = nullableTabOverrideColorStyleAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x8000.inv()
        }
        16 -> {
          prefetch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prefetch",
              "prefetch", reader)
          _mask0 = _mask0 and 0x10000.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffe1f00 is -1 with bits 0–7 and 13–16 cleared, meaning all twelve defaultable properties
    // were present. For example, if only "prefetch" is missing, bit 16 (0x10000) stays set, giving
    // 0xffff1f00, and the else branch runs.
    if (_mask0 == 0xfffe1f00.toInt()) {
      // All parameters with default values are present, so the primary constructor can be used.
      return LandingTabItemAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = _nativeViewDatas,
        pageKey = pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader),
        selectedIcon = selectedIcon ?: 
            throw Util.missingProperty("selectedIcon", "selectedIcon", reader),
        unselectedIcon = unselectedIcon ?: 
            throw Util.missingProperty("unselectedIcon", "unselectedIcon", reader),
        tabType = tabType ?: throw Util.missingProperty("tabType", "tabType", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        requestContexts = requestContexts as Map<String, Any>,
        lotameSegmentId = lotameSegmentId,
        overrideColorStyle = overrideColorStyle,
        prefetch = prefetch as Boolean
      )
    } else {
      // Bits still set in _mask0 tell the synthetic constructor which parameters to replace with
      // their declared defaults. The lookup signature lists the 17 property types, then the int
      // mask, then the marker class, and must stay in sync with the property list.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LandingTabItemAdapter> = this.constructorRef ?:
          LandingTabItemAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Map::class.java, String::class.java,
          TabOverrideColorStyle::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Concurrent first calls may each look the constructor up; every one stores an
          // equivalent Constructor, so the last write only replaces one lookup with another.
          this.constructorRef = it }
      // Arguments go in declaration order. Required properties that are still null throw
      // missingProperty before the constructor is called, so a missing field is reported only
      // after the whole object has been consumed.
      return localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        _nativeViewDatas,
        pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader),
        selectedIcon ?: throw Util.missingProperty("selectedIcon", "selectedIcon", reader),
        unselectedIcon ?: throw Util.missingProperty("unselectedIcon", "unselectedIcon", reader),
        tabType ?: throw Util.missingProperty("tabType", "tabType", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        requestContexts,
        lotameSegmentId,
        overrideColorStyle,
        prefetch,
        _mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writing a null value is refused here; callers that need null handling must wrap this adapter
   * in nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: LandingTabItemAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is emitted whether or not the value is null; whether null values actually appear
    // in the output depends on the JsonWriter's serializeNulls setting.
    writer.beginObject()
    writer.name("_type")
    stringAdapter.toJson(writer, value_._type)
    writer.name("_id")
    stringAdapter.toJson(writer, value_._id)
    writer.name("_name")
    stringAdapter.toJson(writer, value_._name)
    writer.name("_impl")
    stringAdapter.toJson(writer, value_._impl)
    writer.name("_analyticsName")
    nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("pageKey")
    stringAdapter.toJson(writer, value_.pageKey)
    writer.name("selectedIcon")
    stringAdapter.toJson(writer, value_.selectedIcon)
    writer.name("unselectedIcon")
    stringAdapter.toJson(writer, value_.unselectedIcon)
    writer.name("tabType")
    stringAdapter.toJson(writer, value_.tabType)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("requestContexts")
    // The cast changes only the static type handed to the delegate adapter.
    mapOfStringAnyAdapter.toJson(writer, value_.requestContexts as Map<String, Any>)
    writer.name("lotameSegmentId")
    nullableStringAdapter.toJson(writer, value_.lotameSegmentId)
    writer.name("overrideColorStyle")
    nullableTabOverrideColorStyleAdapter.toJson(writer, value_.overrideColorStyle)
    writer.name("prefetch")
    // prefetch is written as a JSON boolean, which the primitive adapter in fromJson reads back
    // directly.
    booleanAdapter.toJson(writer, value_.prefetch)
    writer.endObject()
  }
}
