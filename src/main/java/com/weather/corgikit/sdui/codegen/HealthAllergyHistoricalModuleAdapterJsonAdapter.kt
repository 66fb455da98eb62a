/*
 * Converts HealthAllergyHistoricalModuleAdapter values to and from JSON objects with Moshi.
 * fromJson matches each key against a fixed options table and hands the value to a per-type
 * adapter. It records in a bit mask which of the first eight fields appeared. If all eight
 * appeared, it calls the constructor directly; otherwise it reflectively calls the Kotlin
 * default-argument constructor with that mask, so absent fields take their declared defaults.
 * toJson writes all ten fields in a fixed order.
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

public class HealthAllergyHistoricalModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<HealthAllergyHistoricalModuleAdapter>() {
  /**
   * selectName returns each name's position in this list, and those positions are the branch
   * numbers in fromJson, so reordering or inserting names means renumbering the branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents",
          "_viewData", "_nativeViewDatas", "title", "pollenType")

  /**
   * The non-null String adapter serves the four required fields; a JSON null for any of them is
   * turned into an exception by the callers.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
          Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      String::class.java), emptySet(), "_nativeViewDatas")

  /**
   * Caches the reflective constructor lookup across calls; Volatile makes a stored value visible
   * to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<HealthAllergyHistoricalModuleAdapter>? = null

  override fun toString(): String =
      buildString(58) { append("GeneratedJsonAdapter(HealthAllergyHistoricalModuleAdapter)") }

  override fun fromJson(reader: JsonReader): HealthAllergyHistoricalModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var title: String? = null
    var pollenType: String? = null
    // All bits start set, and reading field i clears bit i, for example _analyticsName clears bit
    // 4 (value 16).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An absent key leaves the local null, but an explicit JSON null for a required field
          // throws here with both the property and JSON names.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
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
          // Nullable fields accept an explicit JSON null and still clear their bit, so a present
          // null replaces the field's default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        // title and pollenType are read without touching the mask.
        8 -> title = nullableStringAdapter.fromJson(reader)
        9 -> pollenType = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // -256 has only the low eight bits clear, so it means every one of the first eight fields was
    // present in the input.
    if (mask0 == -256) {
      @Suppress("UNCHECKED_CAST")
      return HealthAllergyHistoricalModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = _viewData,
        _nativeViewDatas = _nativeViewDatas,
        title = title,
        pollenType = pollenType,
      )
    } else {
      // The lookup matches the constructor taking the ten fields, an Int mask and Moshi's
      // default-constructor marker type.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<HealthAllergyHistoricalModuleAdapter> =
          this.constructorRef ?: HealthAllergyHistoricalModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java, ImmutableMap::class.java,
          ImmutableMap::class.java, ImmutableList::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and the mask tells the constructor which
      // arguments to replace with defaults.
      return localConstructor.newInstance(
        _type, _id, _name, _impl, _analyticsName, _analyticsEvents, _viewData, _nativeViewDatas,
        title, pollenType, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: HealthAllergyHistoricalModuleAdapter?): Unit {
    if (value_ == null) {
      // Null values are rejected here; nullSafe() handles them by writing JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as the options table, each value through the adapter that
    // reads it.
    writer.name("_type")
    stringAdapter.toJson(writer, value_._type)
    writer.name("_id")
    stringAdapter.toJson(writer, value_._id)
    writer.name("_name")
    stringAdapter.toJson(writer, value_._name)
    writer.name("_impl")
    stringAdapter.toJson(writer, value_._impl)
    writer.name("_analyticsName")
    // Nullable fields go through nullable adapters, so a null property is passed to the writer as
    // a null value.
    nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("pollenType")
    nullableStringAdapter.toJson(writer, value_.pollenType)
    writer.endObject()
  }
}
