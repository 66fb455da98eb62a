/*
 * Converts between JSON objects and StoriesModuleAdapter using Moshi. fromJson matches each key
 * against a fixed name table and decodes the value with one of four adapters, which are built once
 * from the Moshi instance. For each defaulted property it reads, it clears one bit in an Int mask.
 * At the end, the mask decides whether the plain constructor or Kotlin's default-argument
 * constructor builds the result; the second is found by reflection and cached. toJson writes the
 * same eight names back in table order.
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

public class StoriesModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StoriesModuleAdapter>() {
  /**
   * The position of each name is the index that selectName returns, so the when branches below
   * must follow this order. Adding a key means adding a branch and, for a defaulted property, a
   * new mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String,
      String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  @Volatile
  private var constructorRef: Constructor<StoriesModuleAdapter>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("StoriesModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): StoriesModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var title: String? = null
    // Starts with every bit set. Bits 0 to 6 stand for _type through _viewData and are cleared as
    // each one is read. title has no bit because it has no default.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // A repeated key overwrites the earlier value, and clearing an already clear bit changes
          // nothing.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          _analyticsName = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null is passed to the constructor
          // instead of the property's default.
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // All seven defaulted properties were present, so the primary constructor can be used.
    if (mask0 == 0xffffff80.toInt()) {
      // The casts on the four required strings cannot fail here, because a cleared bit means their
      // non-null adapter returned a value.
      return StoriesModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        title = title ?: throw Util.missingProperty("title", "title", reader)
      )
    } else {
      // Example: an object with only _type, _id, _name, _impl and title leaves mask0 at
      // 0xfffffff0. Bits 4 to 6 stay set, so the synthetic constructor substitutes the defaults of
      // _analyticsName, _analyticsEvents and _viewData.
      @Suppress("UNCHECKED_CAST")
      val constructorRef: Constructor<StoriesModuleAdapter> = this.constructorRef
      ?: StoriesModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The last two arguments are the mask and the null marker that the synthetic constructor's
      // signature requires. A missing title throws while the arguments are evaluated, before
      // newInstance runs.
      return constructorRef.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        title ?: throw Util.missingProperty("title", "title", reader),
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StoriesModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The names are written in the same order as the options table, and the nullable fields go
    // through their nullable adapters.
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
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
