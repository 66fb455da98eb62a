/*
 * Converts AsyncModuleAdapter to and from JSON with Moshi. Reading matches each property name
 * against a fixed option table and decodes the value with a per-type delegate adapter. It records
 * in a bitmask which defaulted properties were present. It then either calls the primary
 * constructor directly, when every defaulted property arrived, or reflectively calls Kotlin's
 * synthetic defaults constructor, so that absent properties take their declared defaults. Writing
 * always emits all nine properties in a fixed order.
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

public class AsyncModuleAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AsyncModuleAdapter>() {
  /**
   * The index of each name here is the case number in fromJson's when block, so reordering this
   * list would send values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "pageKey", "prefetch")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Booleans use the boxed Java type because the map values are objects, not primitives.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private
      val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "prefetch")

  /**
   * The reflective constructor is looked up on first use and kept here; concurrent first calls may
   * each do the lookup, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<AsyncModuleAdapter>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AsyncModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): AsyncModuleAdapter {
    var _type0: String? = null
    var _id0: String? = null
    var _name0: String? = null
    var _impl0: String? = null
    var _analyticsName0: String? = null
    var _analyticsEvents0: ImmutableMap<String, Boolean>? = null
    var _viewData0: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var pageKey0: String? = null
    var prefetch0: Boolean? = null
    // Bits 0–6 stand for the seven properties that have defaults, and all start set; each decoded
    // property clears its bit. For example, if everything except _id arrives, only bit 1 stays
    // set, giving 0xffffff82.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown properties are consumed whole, so extra server fields never fail the parse.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null string throws here, while an absent key just
          // leaves the default in force.
          _type0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _id0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _name0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _impl0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit null still clears the bit, so null is passed in rather than the default,
          // which is also null.
          _analyticsName0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents0 = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData0 =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // pageKey has no default and takes no mask bit; its absence is only detected at
          // construction time.
          pageKey0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageKey", "pageKey", reader)
          }
        // prefetch also has no mask bit: it has no default, so if it is absent, null is passed.
        8 -> prefetch0 = nullableBooleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // This equals -1 with its low seven bits cleared, meaning every defaulted property was
    // present.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AsyncModuleAdapter(
          _type = _type0!!,
          _id = _id0!!,
          _name = _name0!!,
          _impl = _impl0!!,
          _analyticsName = _analyticsName0,
          _analyticsEvents = _analyticsEvents0,
          _viewData = (_viewData0 as ImmutableMap<String, ImmutableMap<String, String>>?),
          pageKey = pageKey0 ?: throw Util.missingProperty("pageKey", "pageKey", reader),
          prefetch = prefetch0,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AsyncModuleAdapter> = this.constructorRef ?:
          AsyncModuleAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The mask tells the synthetic constructor which arguments to replace with defaults, and
          // the trailing null fills the marker parameter that makes its signature unique.
          this.constructorRef =
              it }
      return localConstructor.newInstance(
          _type0,
          _id0,
          _name0,
          _impl0,
          _analyticsName0,
          _analyticsEvents0,
          _viewData0,
          pageKey0 ?: throw Util.missingProperty("pageKey", "pageKey", reader),
          prefetch0,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AsyncModuleAdapter?) {
    if (value_ == null) {
      // Nullable values are expected to be handled by wrapping with nullSafe, not by this method.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable properties are passed to their adapters even when null; the writer's settings
    // decide how nulls appear.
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
    writer.name("pageKey")
    stringAdapter.toJson(writer, value_.pageKey)
    writer.name("prefetch")
    nullableBooleanAdapter.toJson(writer, value_.prefetch)
    writer.endObject()
  }
}
