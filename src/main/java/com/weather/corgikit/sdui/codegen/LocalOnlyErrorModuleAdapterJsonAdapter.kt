/*
 * Converts LocalOnlyErrorModuleAdapter to and from a JSON object with Moshi. The per-type adapters
 * are fetched once from the Moshi instance at construction and shared by both directions. fromJson
 * reads keys in any order into locals and records in a bitmask which of the seven keys were seen.
 * It then builds the instance either directly or through the Kotlin defaults constructor, whose
 * reflective lookup is cached in constructorRef.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

public class LocalOnlyErrorModuleAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocalOnlyErrorModuleAdapter>() {
  /**
   * selectName returns positions in this list, so 0 is _type and 6 is _viewData, and both the when
   * branches and the mask bits rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData")

  /**
   * One adapter serves all four non-null string properties; the name argument only labels the
   * property in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  /**
   * The first fromJson call that needs this constructor fills it in; concurrent first calls may
   * each look it up and store an equivalent value.
   */
  @Volatile
  private var constructorRef: Constructor<LocalOnlyErrorModuleAdapter>? = null

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("LocalOnlyErrorModuleAdapter").append(')') }

  public override fun fromJson(reader: JsonReader): LocalOnlyErrorModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    // Each bit that stays set marks a property that was absent and takes its default
    var mask0 = -1
    reader.beginObject()
    // When a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their values, so reading resumes at the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null string throws rather than falling back to the
          // default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // An explicit null still clears the bit, so the property becomes null rather than taking
          // its default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 through 6 from -1 leaves 0xffffff80. For example, input with only _type and
    // _id leaves 0xfffffffc, which takes the else branch.
    if (mask0 == 0xffffff80.toInt()) {
      // All properties were present, so the primary constructor can be used directly
      return LocalOnlyErrorModuleAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = _viewData,
      )
    } else {
      // Some properties were absent; the synthetic defaults constructor fills them in
      val localConstructor: Constructor<LocalOnlyErrorModuleAdapter> = this.constructorRef
          ?: LocalOnlyErrorModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each set bit in mask0 makes the constructor ignore that argument and use the default
      // instead. In the example above, _name and _impl become "unknown" and "client", and the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          mask0,
          null
      )
    }
  }

  /**
   * All seven keys are always written, in a fixed order, whatever keys the input had.
   */
  public override fun toJson(writer: JsonWriter, value_: LocalOnlyErrorModuleAdapter?) {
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
    // Null nullable properties are handed to their adapters as null rather than being skipped
    // here.
    nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.endObject()
  }
}
