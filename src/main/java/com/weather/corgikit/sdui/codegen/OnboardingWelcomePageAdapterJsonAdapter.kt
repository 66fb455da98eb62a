/*
 * Converts the onboarding welcome page node to and from JSON with Moshi. Reading walks the object
 * once, matches each key against a fixed name table and hands each value to a per-type adapter. It
 * also records in a bit mask which of the defaulted fields were seen. When every defaulted field
 * was present, the data class constructor is called directly. Otherwise Kotlin's synthetic
 * defaults constructor is found by reflection, cached and given the mask, so the absent fields
 * take their declared defaults. Writing emits all nine fields in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.onboarding.DataSource
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

class OnboardingWelcomePageAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnboardingWelcomePageAdapter>() {
  /**
   * The order of keys here fixes the indexes that selectName returns, and both the when branches
   * in fromJson and the mask bits depend on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "dataSource")

  /**
   * One adapter serves all four non-null string fields; a null result is rejected in fromJson, not
   * by this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Inner values are typed nullable here even though the data class holds non-null strings;
   * fromJson bridges the difference with an unchecked cast.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
          Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
              String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  private val dataSourceAdapter: JsonAdapter<DataSource> = moshi.adapter(DataSource::class.java,
      emptySet(), "dataSource")

  /**
   * Looked up by reflection the first time the defaults path runs, and reused after that; volatile
   * makes a cached value visible to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OnboardingWelcomePageAdapter>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("OnboardingWelcomePageAdapter")
      append(')')
    }

  /**
   * Throws when a required value is null or missing and skips keys it does not know; a key that
   * appears twice overwrites its earlier value.
   */
  override fun fromJson(reader: JsonReader): OnboardingWelcomePageAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var dataSource: DataSource? = null
    // Starts with all bits set. Bits 0 to 7 stand for the eight defaulted parameters in
    // declaration order, and each bit is cleared when its key is read.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader)
          if (_type == null) {
            throw Util.unexpectedNull("_type", "_type", reader)
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader)
          if (_id == null) {
            throw Util.unexpectedNull("_id", "_id", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader)
          if (_name == null) {
            throw Util.unexpectedNull("_name", "_name", reader)
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader)
          if (_impl == null) {
            throw Util.unexpectedNull("_impl", "_impl", reader)
          }
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          // A JSON null for a nullable field still clears its bit, so the field is stored as null
          // rather than getting its default; for _nativeViewDatas, null replaces the empty-list
          // default.
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        // dataSource has no mask bit because it has no default; if it is absent, that is caught
        // after the loop.
        8 -> {
          dataSource = dataSourceAdapter.fromJson(reader)
          if (dataSource == null) {
            throw Util.unexpectedNull("dataSource", "dataSource", reader)
          }
        }
      }
    }
    reader.endObject()
    // Example: a payload with all nine keys leaves mask at 0xffffff00 and takes this branch;
    // leaving out only _id keeps bit 1 set, which gives 0xffffff02 and goes to reflection.
    if (mask == 0xffffff00.toInt()) {
       // All parameters with defaults are set, invoke the constructor directly
      return OnboardingWelcomePageAdapter(
          _type = _type!!,
          _id = _id!!,
          _name = _name!!,
          _impl = _impl!!,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          _nativeViewDatas = _nativeViewDatas,
          dataSource = dataSource ?: throw Util.missingProperty("dataSource", "dataSource", reader)
      )
    } else {
       // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      this.constructorRef =
          this.constructorRef ?:
          OnboardingWelcomePageAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java, DataSource::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The synthetic constructor uses the declared default for each parameter whose mask bit is
      // set, so the null placeholders for absent fields are ignored; the final null fills the
      // marker slot.
      return constructorRef!!.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          dataSource ?: throw Util.missingProperty("dataSource", "dataSource", reader),
          mask,
          null
      )
    }
  }

  /**
   * Writes the fields in declaration order with the same adapters that fromJson uses; a null
   * value_ throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: OnboardingWelcomePageAdapter?) {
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
    writer.name("dataSource")
    dataSourceAdapter.toJson(writer, value_.dataSource)
    writer.endObject()
  }
}
