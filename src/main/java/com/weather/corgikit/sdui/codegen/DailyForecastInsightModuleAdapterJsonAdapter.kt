/*
 * Converts DailyForecastInsightModuleAdapter to and from JSON with Moshi, handing each property to
 * a child adapter that is obtained once when the adapter is built. fromJson matches each name to
 * an index in the options table and stores the value in a local. For each of the first eight
 * properties it reads, it also clears one bit in mask0. After the object ends, the mask decides
 * between the plain constructor and a reflective defaults constructor, which is looked up once and
 * cached in constructorRef. toJson goes the other way and hands every property to its adapter in a
 * fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.travel.data.TripCardType
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * JSON adapter for DailyForecastInsightModuleAdapter.
 */
class DailyForecastInsightModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DailyForecastInsightModuleAdapter>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches 0 to 9 in
   * fromJson must follow this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "_type",
      "_id",
      "_name",
      "_impl",
      "_analyticsName",
      "_analyticsEvents",
      "_viewData",
      "_nativeViewDatas",
      "title",
      "forecastType",
  )

  /**
   * Shared by the four required string properties; a JSON null read through it is turned into an
   * unexpectedNull exception by the caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "_type",
  )

  /**
   * Shared by _analyticsName and title, both of which accept a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "_analyticsName",
  )

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(
          Types.newParameterizedType(
              ImmutableMap::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
          ),
          emptySet(),
          "_analyticsEvents",
      )

  /**
   * The inner map type given to Moshi has String values, so the inner values' nullability is
   * carried only by the Kotlin declaration.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>?>?> = moshi.adapter(
          Types.newParameterizedType(
              ImmutableMap::class.java,
              String::class.java,
              Types.newParameterizedType(
                  ImmutableMap::class.java,
                  String::class.java,
                  String::class.java,
              ),
          ),
          emptySet(),
          "_viewData",
      )

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(
          Types.newParameterizedType(ImmutableList::class.java, String::class.java),
          emptySet(),
          "_nativeViewDatas",
      )

  private val nullableTripCardTypeAdapter: JsonAdapter<TripCardType?> = moshi.adapter(
      TripCardType::class.java,
      emptySet(),
      "forecastType",
  )

  /**
   * Volatile so a constructor cached by one thread is seen by the others; if two threads look it
   * up at the same time, each stores an equivalent Constructor.
   */
  @Volatile
  private var constructorRef: Constructor<DailyForecastInsightModuleAdapter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DailyForecastInsightModuleAdapter)"

  override fun fromJson(reader: JsonReader): DailyForecastInsightModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>?>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var title: String? = null
    var forecastType: TripCardType? = null
    // Starts with all 32 bits set; bits 0 to 7 stand for options 0 to 7 and are cleared as each is
    // read. For example, reading only _type and _id leaves 0xfffffffc.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped too, or the reader would treat it as the next name.
          reader.skipValue()
        }
        0 -> {
          // A missing _type is allowed and leaves its bit set, but an explicit JSON null throws
          // here.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clearing bit 0 marks _type as supplied, so its default will not replace it.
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
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // title and forecastType clear no bit, so bits 8 and above stay set whether or not they
          // appear.
          title = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          forecastType = nullableTripCardTypeAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Equals 0xffffff00 only when bits 0 to 7 were all cleared, meaning all eight flagged
    // properties were read; title and forecastType have no effect on this check.
    if (mask0 == 0xffffff00.toInt()) {
      // Every defaulted property was present, so the constructor can be called directly.
      return DailyForecastInsightModuleAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          _nativeViewDatas = _nativeViewDatas,
          title = title,
          forecastType = forecastType,
      )
    } else {
      // Some defaulted properties were missing; use the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DailyForecastInsightModuleAdapter> =
          this.constructorRef ?: DailyForecastInsightModuleAdapter::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              ImmutableMap::class.java,
              ImmutableMap::class.java,
              ImmutableList::class.java,
              String::class.java,
              TripCardType::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with their defaults;
      // the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          title,
          forecastType,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DailyForecastInsightModuleAdapter?) {
    // This adapter does not accept a null value itself; callers must wrap it with nullSafe to
    // write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Writes the names in the same order as options, so output read back by fromJson maps each
    // name to the same index.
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
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("forecastType")
    nullableTripCardTypeAdapter.toJson(writer, value_.forecastType)
    writer.endObject()
  }
}
