/*
 * Converts HealthAllergyPollenRiskExplainModuleAdapter to and from JSON objects with Moshi. Each
 * JSON key maps to its own adapter. fromJson records which keys arrived in a bit mask. If every
 * key with a default was present, it calls the constructor directly. Otherwise it calls the Kotlin
 * synthetic defaults constructor, which it looks up by reflection once and then caches.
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

public class HealthAllergyPollenRiskExplainModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<HealthAllergyPollenRiskExplainModuleAdapter>() {
  /**
   * The position of each name here is the index that selectName returns, and the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type",
      "_id",
      "_name",
      "_impl",
      "_analyticsName",
      "_analyticsEvents",
      "_viewData",
      "_nativeViewDatas",
      "pollenType")

  /**
   * Shared by the four non-null keys; the trailing string is only the name that Moshi uses when it
   * reports errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by _analyticsName and pollenType.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val
      nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  /**
   * Starts null and is set on the first call that needs default values. It is volatile so that
   * other threads see the cached constructor once it is stored.
   */
  @Volatile
  private var constructorRef: Constructor<HealthAllergyPollenRiskExplainModuleAdapter>? = null

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("HealthAllergyPollenRiskExplainModuleAdapter").append(')') }

  /**
   * Fails with a Util.unexpectedNull error when any of _type, _id, _name or _impl is an explicit
   * JSON null. Omitting one of those keys instead lets the constructor's default apply.
   */
  override fun fromJson(reader: JsonReader): HealthAllergyPollenRiskExplainModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var pollenType: String? = null
    // Starts with all bits set. Reading key i clears bit i, so each bit still set marks a
    // parameter that should take its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped whole, so extra fields in the payload never cause an error.
          reader.skipValue()
        }
        0 -> {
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
          // An explicit null still clears the bit, so null replaces the default instead of falling
          // back to it.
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
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // Clears no mask bit, so whether pollenType appears never changes which constructor is
          // used; when absent it stays null.
          pollenType = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // All eight keys from _type through _nativeViewDatas clear bits 0 to 7, leaving 0xffffff00.
    // Example: a payload with only _type and pollenType leaves mask0 as 0xfffffffe, which does not
    // match, so the reflective path runs and _id through _nativeViewDatas take their defaults.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return HealthAllergyPollenRiskExplainModuleAdapter(
          _type = _type!!,
          _id = _id!!,
          _name = _name!!,
          _impl = _impl!!,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = _viewData,
          _nativeViewDatas = _nativeViewDatas,
          pollenType = pollenType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          HealthAllergyPollenRiskExplainModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Parameters not read are passed as null. The mask tells the synthetic constructor which
      // ones to replace with their defaults, and the final null fills the marker parameter.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          pollenType,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value instead of writing JSON null, so callers that need nulls must wrap the
   * adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: HealthAllergyPollenRiskExplainModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all nine names in a fixed order, including the nullable ones. Whether null values
    // actually appear in the output is decided by the writer's serializeNulls setting.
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
    writer.name("pollenType")
    nullableStringAdapter.toJson(writer, value_.pollenType)
    writer.endObject()
  }
}
