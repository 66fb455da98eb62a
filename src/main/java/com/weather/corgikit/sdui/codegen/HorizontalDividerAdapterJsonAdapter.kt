/*
 * Converts HorizontalDividerAdapter nodes to and from JSON objects with Moshi. Field adapters are
 * resolved once from the Moshi instance passed in and reused on every call. fromJson reads keys in
 * any order and records in a bitmask which of the seven fields appeared. It then calls the primary
 * constructor if all seven appeared, or else a defaults constructor that it looks up by reflection
 * and caches. toJson writes all seven keys in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

public class HorizontalDividerAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<HorizontalDividerAdapter>() {
  /**
   * Key order here fixes the indexes selectName returns, so it must stay aligned with the when
   * branches in fromJson, where index 0 is _type and 6 is _viewData.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  @Volatile
  private var constructorRef: Constructor<HorizontalDividerAdapter>? = null

  /**
   * The capacity 46 is the exact length of the resulting text: 21 + 24 + 1 characters.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HorizontalDividerAdapter").append(')')
  }

  override fun fromJson(reader: JsonReader): HorizontalDividerAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    // Starts with all bits set; each field read clears its own bit, from bit 0 for _type up to bit
    // 6 for _viewData, so any bit still set marks a parameter that takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for a non-null field throws rather than falling back to the default,
            // whereas an absent key keeps the default.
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
            // An explicit null is accepted here and still clears the bit, which gives the same
            // result as the null default.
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
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so the reader moves past the whole unknown entry,
          // nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has only the low seven bits cleared, so every key was present; the !! assertions
    // below cannot fail, because each non-null branch either set a value or threw.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return HorizontalDividerAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: HorizontalDividerAdapter::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: a payload with only _type and _id leaves mask0 at 0xfffffffc, so _name, _impl and
      // the remaining fields receive their declared defaults.
      return localConstructor.newInstance(
          _type, // 1
          _id, // 2
          _name, // 3
          _impl, // 4
          _analyticsName, // 5
          _analyticsEvents, // 6
          _viewData, // 7
          mask0,
          /*DefaultConstructorMarker*/null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: HorizontalDividerAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Calls name for all seven keys in the same order as the options list, and each value goes
    // through the same field adapter used for reading.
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

    writer.endObject()
  }
}
