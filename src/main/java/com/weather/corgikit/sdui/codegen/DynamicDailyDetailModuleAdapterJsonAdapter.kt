/*
 * Converts DynamicDailyDetailModuleAdapter to and from JSON objects with Moshi. Field adapters are
 * built once from the Moshi instance. fromJson matches each key against a fixed option list, fills
 * local variables and records in a bit mask which defaulted fields were seen. If every defaulted
 * field appeared, it calls the constructor directly; otherwise it calls the Kotlin defaults
 * constructor through reflection, which is cached after first use. toJson writes all eleven fields
 * back in declaration order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * ```
 * Generated JSON adapter for [com.weather.corgikit.sdui.codegen.DynamicDailyDetailModuleAdapter]
 * ```
 */
class DynamicDailyDetailModuleAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DynamicDailyDetailModuleAdapter>() {
  /**
   * The index in this list is what selectName returns, so its order must match the when branches
   * in fromJson; reordering one without the other sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "todayTitle", "tomorrowTitle", "types",
      "slotName")

  /**
   * Shared by the four non-null string fields; the field name only labels errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Reused for all five nullable string fields, whose null results are stored as they are.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean uses its boxed Java type because a generic map cannot hold primitives.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Inner maps are typed with plain String, which on the Kotlin side allows null values.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "types")

  /**
   * The reflective constructor lookup is cached here; the volatile field lets a value written by
   * one thread be seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<DynamicDailyDetailModuleAdapter>? = null

  /**
   * 53 is the exact length of the resulting text: 21 + 31 + 1 characters.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("DynamicDailyDetailModuleAdapter").append(')')
    }

  override fun fromJson(reader: JsonReader): DynamicDailyDetailModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var todayTitle: String? = null
    var tomorrowTitle: String? = null
    var types: ImmutableList<String>? = null
    var slotName: String? = null
    // Starts with all 32 bits set; bits 0 to 6 each stand for one defaulted field and are cleared
    // when that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required string throws, whereas a missing key leaves the
          // default in force.
          _type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_type", "_type", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_name", "_name", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_impl", "_impl", reader)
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
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        // These four have no defaults, so they take no mask bit and stay null when absent.
        7 -> todayTitle = nullableStringAdapter.fromJson(reader)
        8 -> tomorrowTitle = nullableStringAdapter.fromJson(reader)
        9 -> types = nullableImmutableListOfStringAdapter.fromJson(reader)
        10 -> slotName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value leaves the reader at the next key, so unknown keys never
          // cause an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has bits 0 to 6 clear, meaning all seven defaulted keys appeared; each of the
    // four casts is then on a value already checked non-null.
    if (mask0 == 0xffffff80.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return DynamicDailyDetailModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        todayTitle = todayTitle,
        tomorrowTitle = tomorrowTitle,
        types = types,
        slotName = slotName
      )
    }
    // Example: if only _id and _viewData are missing, bits 1 and 6 stay set and mask0 is
    // 0xffffffc2, so this path runs and the defaults constructor substitutes "unknown" and null
    // for those two.
    val localConstructor: Constructor<DynamicDailyDetailModuleAdapter> = this.constructorRef ?:
        DynamicDailyDetailModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, String::class.java,
        ImmutableList::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the defaults constructor which parameters to replace; the trailing null fills
    // the marker slot.
    return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName,
        _analyticsEvents, _viewData, todayTitle, tomorrowTitle, types, slotName, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: DynamicDailyDetailModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eleven names are written in the same order as the options list; nullable fields that are
    // null go through their adapters, and whether their names appear depends on the writer's
    // serializeNulls setting.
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
    writer.name("todayTitle")
    nullableStringAdapter.toJson(writer, value_.todayTitle)
    writer.name("tomorrowTitle")
    nullableStringAdapter.toJson(writer, value_.tomorrowTitle)
    writer.name("types")
    nullableImmutableListOfStringAdapter.toJson(writer, value_.types)
    writer.name("slotName")
    nullableStringAdapter.toJson(writer, value_.slotName)
    writer.endObject()
  }
}
