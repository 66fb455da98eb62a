/*
 * Converts GolfDailyForecastModuleAdapter objects to and from JSON objects through Moshi. fromJson
 * matches each name against a fixed option list and hands the value to a typed sub-adapter built
 * once from the Moshi instance. It also records which of the eight fields appeared in a bit mask.
 * When every field appeared it calls the constructor directly; otherwise it calls Kotlin's
 * default-argument constructor through reflection, passing the mask so that missing fields take
 * their declared defaults. toJson writes all eight fields back in a fixed order with the same
 * sub-adapters.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * JSON adapter for [GolfDailyForecastModuleAdapter].
 *
 * Handles the 8 wire-format fields: `_type`, `_id`, `_name`, `_impl`,
 * `_analyticsName`, `_analyticsEvents`, `_viewData`, and `_nativeViewDatas`.
 */
internal class GolfDailyForecastModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<GolfDailyForecastModuleAdapter>() {

  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "_type", "_id", "_name",
    "_impl", "_analyticsName", "_analyticsEvents",
    "_viewData", "_nativeViewDatas"
  )

  /**
   * Shared by the four required string fields _type, _id, _name and _impl.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  /**
   * Map values use the boxed Boolean type because generic type arguments cannot be primitive.
   */
  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
    moshi.adapter(
      Types.newParameterizedType(
        ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType
      ),
      emptySet(), "_analyticsEvents"
    )

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
    moshi.adapter(
      Types.newParameterizedType(
        ImmutableMap::class.java,
        String::class.java,
        Types.newParameterizedType(
          ImmutableMap::class.java, String::class.java, String::class.java
        )
      ),
      emptySet(), "_viewData"
    )

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
    moshi.adapter(
      Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas"
    )

  override fun toString(): String = "GeneratedJsonAdapter(GolfDailyForecastModuleAdapter)"

  /**
   * Holds the reflective constructor after its first lookup so later partial objects skip
   * getDeclaredConstructor; volatile makes the stored reference visible to other threads.
   */
  @Volatile private var constructorRef: Constructor<GolfDailyForecastModuleAdapter>? = null

  override fun fromJson(reader: JsonReader): GolfDailyForecastModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    // Starts with all 32 bits set, and each field read clears its own bit from 0 to 7, so a bit
    // still set marks a field absent from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _type = stringAdapter.fromJson(reader)
          // An explicit JSON null for a required string fails at once with a JsonDataException
          // naming the field.
          if (_type == null) throw Util.unexpectedNull("_type", "_type", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader)
          if (_id == null) throw Util.unexpectedNull("_id", "_id", reader)
          mask = mask and 1.shl(1).inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader)
          if (_name == null) throw Util.unexpectedNull("_name", "_name", reader)
          mask = mask and 1.shl(2).inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader)
          if (_impl == null) throw Util.unexpectedNull("_impl", "_impl", reader)
          mask = mask and 1.shl(3).inv()
        }
        4 -> {
          // Optional fields accept null, but reading one still clears its bit, so an explicit null
          // is passed on rather than replaced by a default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.shl(4).inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and 1.shl(5).inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and 1.shl(6).inv()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask = mask and 1.shl(7).inv()
        }
        -1 -> {
          // Names not in options come back as -1; skipping both the name and its value lets
          // unknown fields through without error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All eight fields present: call the primary constructor directly.
    if (mask == 0xffffff00.toInt()) {
      // The casts hold because each required branch above already rejected null before clearing
      // its bit.
      return GolfDailyForecastModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = _viewData,
        _nativeViewDatas = _nativeViewDatas
      )
    }
    // Uses the synthetic default-argument constructor, whose parameters are the eight values, then
    // the mask, then the marker. For example, reading only _type and _id leaves mask 0xfffffffc,
    // and bits 2 to 7 tell it to default the other six parameters.
    val localConstructor = constructorRef ?: GolfDailyForecastModuleAdapter::class.java
      .getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        ImmutableMap::class.java,
        ImmutableMap::class.java,
        ImmutableList::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
    // Absent fields arrive here as null and are replaced inside the constructor according to their
    // mask bits.
    return localConstructor.newInstance(
      _type,
      _id,
      _name,
      _impl,
      _analyticsName,
      _analyticsEvents,
      _viewData,
      _nativeViewDatas,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: GolfDailyForecastModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, null or not, in the same order as options, and the nullable adapters
    // emit null values.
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

    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)

    writer.endObject()
  }
}
