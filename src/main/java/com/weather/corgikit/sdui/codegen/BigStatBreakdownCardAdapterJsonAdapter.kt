/*
 * Converts BigStatBreakdownCardAdapter values to and from JSON objects with Moshi. fromJson
 * matches each key against a fixed name table and decodes its value with one of six child adapters
 * built once in the constructor. A bit mask records which of the first seven properties appeared,
 * and that mask chooses between a direct constructor call and a reflective call to the synthetic
 * defaults constructor. The reflective constructor is cached in constructorRef. toJson writes all
 * 23 properties back in the same order as the name table.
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
 * Generated JsonAdapter for BigStatBreakdownCardAdapter.
 */
public class BigStatBreakdownCardAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<BigStatBreakdownCardAdapter>() {
  /**
   * selectName returns a key's position in this list, so the order must match the when branches in
   * fromJson exactly. For example, "xAxis" is at index 22. A key that is not in the list yields
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents",
      "_viewData", "backgroundColor", "dialProgressColor", "dialTitle", "lineColor", "donutTitle",
      "donutSubtitle", "footerPrefix",
      "dataPointsColors", "titleColor", "donutTextColor", "dataPoints", "dialTextColor",
      "footerTextColor", "barChartTitle",
      "donutBackgroundColor", "xAxis")

  /**
   * The four identity properties share this non-null adapter. When the JSON holds null, fromJson
   * gets null back from it and throws unexpectedNull naming the property, instead of storing null.
   * The "_type" argument only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by _analyticsName and every optional string property from backgroundColor through
   * donutBackgroundColor, so JSON null is accepted and kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  /**
   * Map values use the boxed Boolean class because generic type arguments cannot be primitives.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Decodes a two-level map whose inner values are strings.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableMapOfStringStringAdapter:
      JsonAdapter<ImmutableMap<String, String?>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "dataPointsColors")

  /**
   * Shared by dataPoints and xAxis, since both are lists of strings.
   */
  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String?>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "dataPoints")

  /**
   * Written at most once per lookup and read without locking. Two threads that race may both run
   * getDeclaredConstructor, but each stores an equivalent constructor, so the race is harmless.
   */
  @Volatile
  private var constructorRef: Constructor<BigStatBreakdownCardAdapter>? = null

  /**
   * The 49 is only the initial StringBuilder capacity and does not limit the result.
   */
  public override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(").append("BigStatBreakdownCardAdapter").append(')') }

  public override fun fromJson(reader: JsonReader): BigStatBreakdownCardAdapter {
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
    var dataPointsColors: ImmutableMap<String, String?>? = null
    var titleColor: String? = null
    var donutTextColor: String? = null
    var dataPoints: ImmutableList<String?>? = null
    var dialTextColor: String? = null
    var footerTextColor: String? = null
    var barChartTitle: String? = null
    var donutBackgroundColor: String? = null
    var xAxis: ImmutableList<String?>? = null
    // Starts with every bit set. Reading any of the first seven properties clears its bit (index 0
    // clears bit 0, index 6 clears bit 6). A bit that is still set later means "use the
    // constructor default". Properties from index 7 on never touch the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. Its mask bit is simply cleared again.
      when (reader.selectName(options)) {
        0 -> {
          // The mask bit is cleared only after a non-null value is assigned. That ordering is what
          // lets the direct constructor path use !! without risk.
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
        // These optional properties clear no mask bit. An absent key leaves the local at null, and
        // that null is what the constructor receives.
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
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes a nested object or array, so an unknown key never
          // desynchronises the reader.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has only bits 0 to 6 cleared, meaning all seven defaulted properties were
    // present. If only _type and _id were read, the mask is 0xfffffffc, the comparison fails, and
    // the reflective path fills _name, _impl and the three analytics/view fields from their
    // defaults.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BigStatBreakdownCardAdapter(
          _type = _type!!,
          _id = _id!!,
          _name = _name!!,
          _impl = _impl!!,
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
          xAxis = xAxis,
      )
    }
    else {
      // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BigStatBreakdownCardAdapter> = this.constructorRef ?:
          BigStatBreakdownCardAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, ImmutableMap::class.java, String::class.java, String::class.java,
          ImmutableList::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, ImmutableList::class.java, Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument order must follow the parameter types given to getDeclaredConstructor. mask0
      // tells the synthetic constructor which of the first seven arguments to replace with
      // defaults. The trailing null fills the DefaultConstructorMarker slot.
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
          /* DefaultConstructorMarker */ null,
      )
    }
  }

  /**
   * Keys are written in the same order as the options table, so JSON from fromJson round-trips
   * with the same key order.
   */
  public override fun toJson(writer: JsonWriter, value_: BigStatBreakdownCardAdapter?): Unit {
    // Null input is rejected here rather than written as JSON null; wrapping with nullSafe() is
    // required for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every one of the 23 names is always written. Whether a null optional value appears as null
    // in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("_type")
    // Non-null by type, so this never emits null for the four identity properties.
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
    writer.name("backgroundColor")
    nullableStringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("dialProgressColor")
    nullableStringAdapter.toJson(writer, value_.dialProgressColor)
    writer.name("dialTitle")
    nullableStringAdapter.toJson(writer, value_.dialTitle)
    writer.name("lineColor")
    nullableStringAdapter.toJson(writer, value_.lineColor)
    writer.name("donutTitle")
    nullableStringAdapter.toJson(writer, value_.donutTitle)
    writer.name("donutSubtitle")
    nullableStringAdapter.toJson(writer, value_.donutSubtitle)
    writer.name("footerPrefix")
    nullableStringAdapter.toJson(writer, value_.footerPrefix)
    writer.name("dataPointsColors")
    nullableImmutableMapOfStringStringAdapter.toJson(writer, value_.dataPointsColors)
    writer.name("titleColor")
    nullableStringAdapter.toJson(writer, value_.titleColor)
    writer.name("donutTextColor")
    nullableStringAdapter.toJson(writer, value_.donutTextColor)
    writer.name("dataPoints")
    nullableImmutableListOfStringAdapter.toJson(writer, value_.dataPoints)
    writer.name("dialTextColor")
    nullableStringAdapter.toJson(writer, value_.dialTextColor)
    writer.name("footerTextColor")
    nullableStringAdapter.toJson(writer, value_.footerTextColor)
    writer.name("barChartTitle")
    nullableStringAdapter.toJson(writer, value_.barChartTitle)
    writer.name("donutBackgroundColor")
    nullableStringAdapter.toJson(writer, value_.donutBackgroundColor)
    writer.name("xAxis")
    nullableImmutableListOfStringAdapter.toJson(writer, value_.xAxis)
    // Closes the object opened by beginObject. Callers get a complete object only if no child
    // adapter throws first.
    writer.endObject()
  }
}
