/*
 * Converts PulsingInsightModuleAdapter objects to and from JSON objects with Moshi, using seven
 * underscore-prefixed keys. Reading matches each key against a fixed option table and decodes its
 * value with one of four delegate adapters. It also records in a bitmask which fields were read.
 * If all seven appear, the primary constructor is called. Otherwise the bitmask goes to Kotlin's
 * default-argument constructor, which is looked up by reflection once and cached, so absent fields
 * take their declared defaults.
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

public class PulsingInsightModuleAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PulsingInsightModuleAdapter>() {

  /**
   * The order here must match the when branches in fromJson: selectName returns 0 for "_type"
   * through 6 for "_viewData", and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData")

  /**
   * The four required string fields share this adapter; fromJson rejects a JSON null read through
   * it instead of storing it.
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
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  @Volatile
  private var constructorRef: Constructor<PulsingInsightModuleAdapter>? = null

  override fun toString(): String = StringBuilder(49)
      .append("GeneratedJsonAdapter(").append("PulsingInsightModuleAdapter").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): PulsingInsightModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    // Bit i stands for option i and starts set, since -1 has every bit on; reading a field clears
    // its bit, and a bit still set tells the constructor to use that parameter's default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped, so extra JSON keys don't make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader)
          // A required string that is present but null fails with a JsonDataException naming the
          // field, even though an absent key would fall back to its default.
          if (_type == null) {
            throw Util.unexpectedNull("_type", "_type", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader)
          if (_id == null) {
            throw Util.unexpectedNull("_id", "_id", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader)
          if (_name == null) {
            throw Util.unexpectedNull("_name", "_name", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader)
          if (_impl == null) {
            throw Util.unexpectedNull("_impl", "_impl", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // Nullable fields accept JSON null and still clear their bit, so an explicit null
          // overrides the default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has only bits 0 to 6 cleared, meaning all seven keys were read; for example, a
    // missing "_viewData" leaves mask0 at 0xffffffc0 and takes the reflective path.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return PulsingInsightModuleAdapter(
        _type = _type as kotlin.String,
        _id = _id as kotlin.String,
        _name = _name as kotlin.String,
        _impl = _impl as kotlin.String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?)
      )
    } else {
      // Fields that were not read are passed as null, and the constructor replaces each with its
      // default where its bit is set.
      val constructor = this.constructorRef ?: PulsingInsightModuleAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, ImmutableMap::class.java,
          ImmutableMap::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents,
          _viewData, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PulsingInsightModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written, including the nullable ones; the writer's serializeNulls setting
    // decides whether null values appear.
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
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)

    writer.endObject()
  }
}
