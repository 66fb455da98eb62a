/*
 * Converts TabletOnboardingWelcomeBackgroundPageAdapter to and from JSON with Moshi. fromJson
 * reads names through a fixed options table and hands each value to a per-type adapter taken from
 * the Moshi instance at construction. It records in a bitmask which defaulted properties appeared.
 * When all eight defaulted properties are present it calls the primary constructor directly.
 * Otherwise it calls the Kotlin defaults constructor, looked up by reflection once and cached, so
 * absent properties get their declared defaults. toJson writes every property in declaration
 * order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

class TabletOnboardingWelcomeBackgroundPageAdapterJsonAdapter(moshi: Moshi) :
  JsonAdapter<TabletOnboardingWelcomeBackgroundPageAdapter>() {
  /**
   * Name order here fixes the indexes returned by selectName in fromJson, so reordering it would
   * route values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "screenImage",
      "backgroundColor")

  /**
   * Reused for all five non-null String properties (_type, _id, _name, _impl, screenImage).
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Reused for _analyticsName and backgroundColor, both of which accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
          Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Inner map values are read as nullable String, which is wider than the property's declared
   * value type.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
          Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
          String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  @Volatile
  private var constructorRef: Constructor<TabletOnboardingWelcomeBackgroundPageAdapter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TabletOnboardingWelcomeBackgroundPageAdapter)"

  override fun fromJson(reader: JsonReader): TabletOnboardingWelcomeBackgroundPageAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var screenImage: String? = null
    var backgroundColor: String? = null
    // Bitmask of defaulted parameters still missing: it starts with every bit set, and reading
    // property index i (0 to 7) clears bit i.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned past unknown keys.
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property throws rather than falling back to the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // screenImage and backgroundColor have no defaults, so reading them touches no mask bit.
        8 -> screenImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenImage",
            "screenImage", reader)
        // An explicit null and an absent backgroundColor both leave it null.
        9 -> backgroundColor = nullableStringAdapter.fromJson(reader)
        else -> {}
      }
    }
    reader.endObject()
    // All eight low bits cleared means every defaulted property was present. For example, a
    // payload with only _type and screenImage leaves mask0 at 0xfffffffe and takes the else
    // branch.
    if (mask0 == 0xffffff00.toInt()) {
      // The unchecked cast passes the nullable-valued inner maps to the constructor unchanged, and
      // an absent screenImage throws missingProperty in either branch.
      @Suppress("UNCHECKED_CAST")
      return TabletOnboardingWelcomeBackgroundPageAdapter(_type!!, _id!!, _name!!, _impl!!,
          _analyticsName, _analyticsEvents, (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?), _nativeViewDatas, screenImage ?:
          throw Util.missingProperty("screenImage", "screenImage", reader),
          backgroundColor)
    } else {
      // The defaults constructor takes the ten properties, then the mask and a marker, and each
      // set bit among 0 to 7 tells it to use that parameter's declared default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TabletOnboardingWelcomeBackgroundPageAdapter> =
          this.constructorRef ?:
              TabletOnboardingWelcomeBackgroundPageAdapter::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Absent defaulted properties are passed as null, and the constructor replaces each one
      // whose mask bit is set.
      return localConstructor.newInstance(_type, _id, _name,  _impl,  _analyticsName,  _analyticsEvents,
          _viewData, _nativeViewDatas, screenImage ?: throw Util.missingProperty("screenImage",
              "screenImage", reader), backgroundColor,  mask0,  null)
    }
  }

  /**
   * Every property name is written, including null ones, and whether nulls appear in the output
   * follows the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: TabletOnboardingWelcomeBackgroundPageAdapter?) {
    // Only a non-null value is handled here, and wrapping with nullSafe() lets callers write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    writer.name("screenImage")
    stringAdapter.toJson(writer, value_.screenImage)
    writer.name("backgroundColor")
    nullableStringAdapter.toJson(writer, value_.backgroundColor)
    writer.endObject()
  }
}
