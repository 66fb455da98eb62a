/*
 * Reads and writes TabletScreenLandingPageModuleAdapter as a JSON object with Moshi, using one
 * child adapter per property type. fromJson matches each name against options, decodes the value
 * with the matching child adapter, and clears a bit in a mask for each of the first eight
 * properties it sees. When all eight were present it calls the constructor directly. Otherwise it
 * calls the defaults constructor through reflection, passing the mask, and caches that constructor
 * in constructorRef. toJson writes all ten names in the same fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

class TabletScreenLandingPageModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TabletScreenLandingPageModuleAdapter>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type",
      "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
      "_nativeViewDatas", "left", "right")

  /**
   * Shared by the four required string properties; a JSON null for any of them is rejected in
   * fromJson rather than stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
      emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  /**
   * Both left and right use SduiNodeDefinition, but only left may be null; right gets a non-null
   * adapter and a null check.
   */
  private val nullableSduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition?> =
      moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "left")

  private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
      moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "right")

  @Volatile
  private var constructorRef: Constructor<TabletScreenLandingPageModuleAdapter>? = null

  override fun toString(): String = buildString(58) { append("GeneratedJsonAdapter(TabletScreenLandingPageModuleAdapter)") }

  override fun fromJson(reader: JsonReader): TabletScreenLandingPageModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var left: SduiNodeDefinition? = null
    var right: SduiNodeDefinition? = null
    // Starts with every bit set. Bits 0 to 7 stand for _type through _nativeViewDatas, and each is
    // cleared once its name is read. left and right have no bit.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for any name not in options, so unknown keys and their values are
      // skipped instead of failing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // A repeated name overwrites the earlier value; clearing an already cleared bit changes
          // nothing.
          mask = mask and 1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
              reader)
          mask = mask and 2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask = mask and 4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask = mask and 8.inv()
        }
        4 -> {
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask = mask and 16.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and 32.inv()
        }
        6 -> {
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and 64.inv()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask = mask and 128.inv()
        }
        // A JSON null or a missing key both leave left null.
        8 -> {
          left = nullableSduiNodeDefinitionAdapter.fromJson(reader)
        }
        // A JSON null here throws at once, while a missing key is only caught after endObject.
        9 -> {
          right = sduiNodeDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("right",
              "right", reader)
        }
      }
    }
    reader.endObject()
    // Equality holds only when all eight low bits were cleared, meaning every defaulted property
    // was present. For example, with _viewData absent the mask is 0xffffff00 or 64, so the
    // reflective branch runs.
    if (mask == 0xffffff00.toInt()) {
      return TabletScreenLandingPageModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = _nativeViewDatas,
        left = left,
        right = right?.let{ it } ?: throw Util.missingProperty("right", "right", reader)
      )
    } else {
      // The parameter list is the ten properties followed by the Int mask and the marker. Set bits
      // in the mask tell the constructor which of the first eight parameters to fill from their
      // defaults instead of the null passed here.
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<TabletScreenLandingPageModuleAdapter> =
          this.constructorRef ?:
          TabletScreenLandingPageModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          SduiNodeDefinition::class.java, SduiNodeDefinition::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // right is still required on this path, so a missing key throws before the instance is
      // built.
      return localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        _nativeViewDatas,
        left,
        right ?: throw Util.missingProperty("right", "right", reader),
        mask,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Null is refused here. Callers wanting null output must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TabletScreenLandingPageModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All names are written even when a value is null. Whether those name-null pairs appear in the
    // output depends on the writer's serializeNulls setting.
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
    writer.name("left")
    nullableSduiNodeDefinitionAdapter.toJson(writer, value_.left)
    writer.name("right")
    sduiNodeDefinitionAdapter.toJson(writer, value_.right)
    writer.endObject()
  }
}
