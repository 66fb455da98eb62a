/*
 * Converts `HourlyIMHeaderModuleAdapter` to and from JSON objects with Moshi. `fromJson` matches
 * each key against a fixed name table and hands each value to a per-type adapter built once from
 * the Moshi instance. It also records in a bitmask which defaulted fields appeared, and that mask
 * decides between the plain constructor and a reflective default-argument constructor cached
 * across calls. `toJson` writes all nine properties in declaration order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

@Suppress("UseExpressionBody", "DEPRECATION", "MaxLineLength", "UnusedImport", "RedundantUnitReturnType", "UNCHECKED_CAST", "LocalVariableName", "RedundantNullableReturnType")
public class HourlyIMHeaderModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<HourlyIMHeaderModuleAdapter>() {
  /**
   * `selectName` returns an index into this list, so the branches 0 to 8 in `fromJson` must keep
   * the same positions.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "slotName", "slotOffset")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "_type")

  /**
   * Reused for both `_analyticsName` and `slotName`.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")


  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")

  /**
   * The boxed `Int` type lets a JSON null be read as null rather than failing as a primitive
   * would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "slotOffset")

  @Volatile
  private var constructorRef: Constructor<HourlyIMHeaderModuleAdapter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(HourlyIMHeaderModuleAdapter)"

  override fun fromJson(reader: JsonReader): HourlyIMHeaderModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var slotName: String? = null
    var slotOffset: Int? = null
    // All bits start set, and each of the seven defaulted properties clears its own bit (0 to 6)
    // when its key is read, so a bit still set means that property takes its default.
    var mask0: Int = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped, so extra fields never make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property throws instead of falling back to the default;
          // only an absent key gets the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          // An explicit null is accepted and still clears the bit, so the property counts as
          // present.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          // `slotName` and `slotOffset` have no default, so they clear no bit and stay null when
          // absent.
          slotName = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          slotOffset = nullableIntAdapter.fromJson(reader)
        }
        else -> Unit
      }
    }
    reader.endObject()
    // `0xffffff80` is every bit set except bits 0 to 6, meaning all seven defaulted keys were
    // read, so the plain constructor suffices. For example, if only `_id` is missing, bit 1 stays
    // set, `mask0` is `0xffffff82`, and the else branch runs.
    if (mask0 == 0xffffff80.toInt()) {
      return HourlyIMHeaderModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        slotName = slotName,
        slotOffset = slotOffset,
      )
    } else {
      // The signature looked up is the nine property types plus an `Int` mask and the marker type,
      // matching Kotlin's default-argument constructor, which applies the default for each
      // parameter whose mask bit is set.
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?: HourlyIMHeaderModuleAdapter::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // `mask0` carries the absent-field bits, and the trailing null fills the marker parameter.
      return constructorRef.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        slotName,
        slotOffset,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HourlyIMHeaderModuleAdapter?) {
    if (value_ == null) {
      // This adapter never writes a top-level null itself; Moshi's `nullSafe()` wrapper handles
      // that case.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property name is written, nullable ones included; whether null values appear in the
    // output depends on the writer's null-serialization setting.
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
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
    writer.name("slotName")
    nullableStringAdapter.toJson(writer, value_.slotName)
    writer.name("slotOffset")
    nullableIntAdapter.toJson(writer, value_.slotOffset)
    writer.endObject()
  }
}
