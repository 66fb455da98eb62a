/*
 * Converts BreakdownForecastCardAdapter values to and from JSON objects with Moshi. Delegate
 * adapters for each property type are built once from the Moshi instance and shared by both
 * directions. fromJson matches each key against a fixed name table, decodes the value through the
 * matching delegate, and records in a bit mask which of the first seven properties were present.
 * It then calls the constructor directly or, when some of those seven were absent, calls the
 * synthetic defaults constructor, found by reflection and cached. toJson writes every property
 * under its key in a fixed order.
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

/**
 * The Moshi instance is used only during construction to look up delegates; no reference to it is
 * kept.
 */
public class BreakdownForecastCardAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BreakdownForecastCardAdapter>() {
  /**
   * selectName returns a key's position in this table, so the order here fixes the numbers in
   * fromJson's when branches and the mask bits for positions 0 to 6; reordering or inserting a
   * name means updating both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "backgroundColor", "dialProgressColor",
      "dialTitle", "lineColor", "donutTitle", "donutSubtitle", "footerPrefix", "dataPointsColors",
      "titleColor", "donutTextColor", "dataPoints", "dialTextColor", "footerTextColor",
      "barChartTitle", "donutBackgroundColor", "xAxis")

  /**
   * One adapter serves all four non-null strings (_type, _id, _name, _impl); the last argument
   * only names the property Moshi associates with the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by _analyticsName and every other nullable string property.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Types cannot express the nullability of the inner map's String values, so the type is built
   * with plain String and the nullable shape exists only in the Kotlin declaration.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableMapOfStringStringAdapter:
      JsonAdapter<ImmutableMap<String, String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "dataPointsColors")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "dataPoints")

  /**
   * Filled lazily by fromJson the first time a defaults-constructor call is needed; concurrent
   * first calls may each look the constructor up and store it, and each stores an equivalent one.
   */
  @Volatile
  private var constructorRef: Constructor<BreakdownForecastCardAdapter>? = null

  /**
   * 50 is only the initial buffer capacity for the short fixed text.
   */
  public override fun toString(): String =
      buildString(50) {
      append("GeneratedJsonAdapter(").append("BreakdownForecastCardAdapter").append(')') }

  /**
   * Each property starts as null and keeps the last value read, so a duplicate key overwrites the
   * earlier one.
   */
  public override fun fromJson(reader: JsonReader): BreakdownForecastCardAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var backgroundColor: String? = null
    var dialProgressColor: String? = null
    var dialTitle: String? = null
    var lineColor: String? = null
    var donutTitle: String? = null
    var donutSubtitle: String? = null
    var footerPrefix: String? = null
    var dataPointsColors: ImmutableMap<String, String>? = null
    var titleColor: String? = null
    var donutTextColor: String? = null
    var dataPoints: ImmutableList<String>? = null
    var dialTextColor: String? = null
    var footerTextColor: String? = null
    var barChartTitle: String? = null
    var donutBackgroundColor: String? = null
    var xAxis: ImmutableList<String>? = null
    // All bits start set; bit n (n from 0 to 6) is cleared when the key at table position n is
    // read, and a bit still set means "use the declared default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for a key not in the table, otherwise its index from 0 to 22.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their whole values, including nested objects, are skipped, so extra
          // fields in the input never fail parsing.
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // An explicit JSON null for _type throws instead of falling back to the default; only an
          // absent key gets the default.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // Clearing the bit even when the decoded value is null means an explicit JSON null
          // replaces the default with null, while a missing key keeps the default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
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
        // Positions 7 to 22 have no mask bit, so an absent key passes null for that property on
        // either constructor path.
        7 -> backgroundColor = nullableStringAdapter.fromJson(reader)
        8 -> dialProgressColor = nullableStringAdapter.fromJson(reader)
        9 -> dialTitle = nullableStringAdapter.fromJson(reader)
        10 -> lineColor = nullableStringAdapter.fromJson(reader)
        11 -> donutTitle = nullableStringAdapter.fromJson(reader)
        12 -> donutSubtitle = nullableStringAdapter.fromJson(reader)
        13 -> footerPrefix = nullableStringAdapter.fromJson(reader)
        14 -> dataPointsColors = nullableImmutableMapOfStringStringAdapter.fromJson(reader)
        15 -> titleColor = nullableStringAdapter.fromJson(reader)
        16 -> donutTextColor = nullableStringAdapter.fromJson(reader)
        17 -> dataPoints = nullableImmutableListOfStringAdapter.fromJson(reader)
        18 -> dialTextColor = nullableStringAdapter.fromJson(reader)
        19 -> footerTextColor = nullableStringAdapter.fromJson(reader)
        20 -> barChartTitle = nullableStringAdapter.fromJson(reader)
        21 -> donutBackgroundColor = nullableStringAdapter.fromJson(reader)
        22 -> xAxis = nullableImmutableListOfStringAdapter.fromJson(reader)
        else -> {
          // Do nothing.
        }
      }
    }
    // Fails if the object is not properly closed, after every name and value has been consumed.
    reader.endObject()
    // -1 with bits 0 to 6 cleared is -128, meaning all seven tracked keys were read. For example,
    // if only _analyticsName is absent, bit 0x10 stays set, mask0 is -112, and the reflective path
    // runs instead. On the direct path the four required strings were read and null was rejected,
    // so their casts to String succeed.
    if (mask0 == -128) {
      // All parameters with defaults are set, invoke the constructor directly
      return BreakdownForecastCardAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        backgroundColor = backgroundColor,
        dialProgressColor = dialProgressColor,
        dialTitle = dialTitle,
        lineColor = lineColor,
        donutTitle = donutTitle,
        donutSubtitle = donutSubtitle,
        footerPrefix = footerPrefix,
        dataPointsColors = dataPointsColors,
        titleColor = titleColor,
        donutTextColor = donutTextColor,
        dataPoints = dataPoints,
        dialTextColor = dialTextColor,
        footerTextColor = footerTextColor,
        barChartTitle = barChartTitle,
        donutBackgroundColor = donutBackgroundColor,
        xAxis = xAxis
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    val localConstructor: Constructor<BreakdownForecastCardAdapter> =
        this.constructorRef ?: BreakdownForecastCardAdapter::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, ImmutableMap::class.java,
            String::class.java, String::class.java, ImmutableList::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, ImmutableList::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Storing the constructor avoids repeating the reflective lookup on later calls.
        this.constructorRef = it }
    // The arguments follow the declared parameter order, then mask0 tells the synthetic
    // constructor which properties take their defaults, and null fills the marker parameter.
    // Properties whose bit is still set are passed as null here and replaced by their defaults.
    return localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        backgroundColor,
        dialProgressColor,
        dialTitle,
        lineColor,
        donutTitle,
        donutSubtitle,
        footerPrefix,
        dataPointsColors,
        titleColor,
        donutTextColor,
        dataPoints,
        dialTextColor,
        footerTextColor,
        barChartTitle,
        donutBackgroundColor,
        xAxis,
        mask0,
        null
    )
  }

  /**
   * Rejects null rather than writing a JSON null; nullSafe() wraps this adapter when nulls must be
   * written.
   */
  public override fun toJson(writer: JsonWriter, `value_`: BreakdownForecastCardAdapter?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, each through the delegate used to
    // read it back.
    writer.beginObject()
    writer.name("_type")
    stringAdapter.toJson(writer, `value_`._type)
    writer.name("_id")
    stringAdapter.toJson(writer, `value_`._id)
    writer.name("_name")
    stringAdapter.toJson(writer, `value_`._name)
    writer.name("_impl")
    stringAdapter.toJson(writer, `value_`._impl)
    writer.name("_analyticsName")
    nullableStringAdapter.toJson(writer, `value_`._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, `value_`._analyticsEvents)
    writer.name("_viewData")
    // This is the same delegate fromJson uses for _viewData, so written data reads back with the
    // same nested map shape.
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        `value_`._viewData)
    writer.name("backgroundColor")
    nullableStringAdapter.toJson(writer, `value_`.backgroundColor)
    writer.name("dialProgressColor")
    nullableStringAdapter.toJson(writer, `value_`.dialProgressColor)
    writer.name("dialTitle")
    nullableStringAdapter.toJson(writer, `value_`.dialTitle)
    writer.name("lineColor")
    nullableStringAdapter.toJson(writer, `value_`.lineColor)
    writer.name("donutTitle")
    nullableStringAdapter.toJson(writer, `value_`.donutTitle)
    writer.name("donutSubtitle")
    nullableStringAdapter.toJson(writer, `value_`.donutSubtitle)
    writer.name("footerPrefix")
    nullableStringAdapter.toJson(writer, `value_`.footerPrefix)
    writer.name("dataPointsColors")
    nullableImmutableMapOfStringStringAdapter.toJson(writer, `value_`.dataPointsColors)
    writer.name("titleColor")
    nullableStringAdapter.toJson(writer, `value_`.titleColor)
    writer.name("donutTextColor")
    nullableStringAdapter.toJson(writer, `value_`.donutTextColor)
    writer.name("dataPoints")
    nullableImmutableListOfStringAdapter.toJson(writer, `value_`.dataPoints)
    writer.name("dialTextColor")
    nullableStringAdapter.toJson(writer, `value_`.dialTextColor)
    writer.name("footerTextColor")
    nullableStringAdapter.toJson(writer, `value_`.footerTextColor)
    writer.name("barChartTitle")
    nullableStringAdapter.toJson(writer, `value_`.barChartTitle)
    writer.name("donutBackgroundColor")
    nullableStringAdapter.toJson(writer, `value_`.donutBackgroundColor)
    writer.name("xAxis")
    nullableImmutableListOfStringAdapter.toJson(writer, `value_`.xAxis)
    // Closes the object after all 23 properties, so every call writes the complete key set.
    writer.endObject()
  }
}
