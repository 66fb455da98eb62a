/*
 * Converts HealthAllergyDailyModuleAdapter to and from JSON objects through Moshi, using one
 * delegate adapter for each field type. fromJson reads the keys in any order and records in a bit
 * mask which of the seven defaulted properties appeared. Then it builds the object either through
 * the plain constructor or through a default-aware constructor that it caches. toJson always
 * writes all nine keys in a fixed order.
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

class HealthAllergyDailyModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<HealthAllergyDailyModuleAdapter>() {
  /**
   * The position of each name here is the index that selectName returns, so the order must match
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "title", "pollenType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")

  /**
   * Cached after the first lookup by reflection, and volatile so other threads see it; if two
   * threads race, both look it up and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<HealthAllergyDailyModuleAdapter>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("HealthAllergyDailyModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): HealthAllergyDailyModuleAdapter {
    reader.beginObject()
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var title: String? = null
    var pollenType: String? = null
    // Starts with every bit set; each branch for a defaulted property clears its own bit (bit 0
    // for _type up to bit 6 for _viewData), and a bit left set later means "use the default".
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped, name and value, so extra server fields don't fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader)
          // Only an explicit JSON null fails here; a missing _type key is not an error and falls
          // back to the constructor default.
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
        // title and pollenType have no default, so they touch no mask bit; when absent they stay
        // null and are passed as null.
        7 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          pollenType = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 6 leaves exactly 0xffffff80, which means every defaulted property was
    // present, so no defaults are needed; for example, a payload with only _type and _id gives
    // 0xfffffffc and takes the else branch.
    if (mask0 == 0xffffff80.toInt()) {
      return HealthAllergyDailyModuleAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = _viewData,
        title = title,
        pollenType = pollenType
      )
    } else {
      // Looks up the Kotlin-generated constructor that takes the nine values plus an int mask and
      // a marker parameter, and stores it in constructorRef.
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<HealthAllergyDailyModuleAdapter> =
              this.constructorRef ?:
              HealthAllergyDailyModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          ImmutableMap::class.java,
          ImmutableMap::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The constructor replaces each argument whose mask bit is still set with its declared
      // default, so the nulls passed for absent fields are ignored there.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          title,
          pollenType,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected; callers that need null support must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: HealthAllergyDailyModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is written just before its value through the adapter that matches the property's
    // type.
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
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("pollenType")
    nullableStringAdapter.toJson(writer, value_.pollenType)
    writer.endObject()
  }
}
