/*
 * Converts FlightDelayModuleAdapter objects to and from JSON objects with Moshi. fromJson looks up
 * each name in a fixed option table and reads its value into one local per property. It also
 * tracks, in a bit mask, which of the first eight properties appeared. It then builds the object
 * with the plain constructor, or, when any of those eight is missing, through a cached reflective
 * defaults constructor. toJson writes every property in option-table order. The only state kept
 * between calls is that cached constructor.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * Takes a Moshi instance and fetches one child adapter per distinct property type up front, so
 * every read and write reuses them instead of looking them up again.
 */
public class FlightDelayModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FlightDelayModuleAdapter>() {
  /**
   * The position of each name here is the case number that selectName returns in fromJson.
   * Reordering or inserting a name without renumbering the when branches would put values into the
   * wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title",
      "cardHeader", "firstStat", "footnote", "fourthStat", "insightText",
      "secondStat", "statHeader", "statHeaderTotal", "thirdStat", "timeSummary",
      "tripType", "emptyDataInsightText")

  /**
   * Serves every non-null String property; the "_type" argument only labels it. A JSON null read
   * through it yields null, which fromJson turns into an unexpected-null error naming the
   * property.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Serves every nullable String property, and a JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * The inner map values are typed as nullable for reading, while the property takes non-null
   * values; fromJson bridges the two with a cast.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  /**
   * Holds the reflective defaults constructor, looked up on the first read that lacks one of the
   * eight defaultable properties. Volatile makes a handle stored by one thread visible to the
   * others; two threads racing on the first lookup each just store the one they found.
   */
  @Volatile
  private var constructorRef: Constructor<FlightDelayModuleAdapter>? = null

  @Suppress("UNCHECKED_CAST", "LongMethod", "CyclomaticComplexMethod")
  override fun fromJson(reader: JsonReader): FlightDelayModuleAdapter {
    var type: String? = null
    var id: String? = null
    var name: String? = null
    var impl: String? = null
    var analyticsName: String? = null
    var analyticsEvents: ImmutableMap<String, Boolean>? = null
    var viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var nativeViewDatas: ImmutableList<String>? = null
    var title: String? = null
    var cardHeader: String? = null
    var firstStat: String? = null
    var footnote: String? = null
    var fourthStat: String? = null
    var insightText: String? = null
    var secondStat: String? = null
    var statHeader: String? = null
    var statHeaderTotal: String? = null
    var thirdStat: String? = null
    var timeSummary: String? = null
    var tripType: String? = null
    var emptyDataInsightText: String? = null
    // Starts with all 32 bits set. Bits 0 to 7 stand for _type through _nativeViewDatas in option
    // order, and reading one of them clears its bit. A bit still set later tells the defaults
    // constructor to use that parameter's default. Example: if only _type and _id arrive, bits 0
    // and 1 are cleared, the mask ends as 0xfffffffc, and the other six take defaults.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // _type
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "_type", "_type", reader)
          // Clears bit 0. Only a present, non-null value gets here, because a null value throws
          // first.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // _id
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "_id", "_id", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // _name
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "_name", "_name", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          // _impl
          impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "_impl", "_impl", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          // _analyticsName
          analyticsName = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null. An explicit null is therefore
          // passed on and overrides any default.
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          // _analyticsEvents
          analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          // _viewData
          viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          // _nativeViewDatas
          nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        // Properties from title onward touch no mask bit, so leaving them out never selects the
        // defaults constructor. The required ones are checked after the loop instead.
        8 -> {
          // title
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "title", "title", reader)
        }
        9 -> {
          // cardHeader
          cardHeader = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "cardHeader", "cardHeader", reader)
        }
        // A missing key and an explicit null both leave this as null.
        10 -> {
          // firstStat
          firstStat = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          // footnote
          footnote = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          // fourthStat
          fourthStat = nullableStringAdapter.fromJson(reader)
        }
        13 -> {
          // insightText
          insightText = nullableStringAdapter.fromJson(reader)
        }
        14 -> {
          // secondStat
          secondStat = nullableStringAdapter.fromJson(reader)
        }
        15 -> {
          // statHeader
          statHeader = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "statHeader", "statHeader", reader)
        }
        16 -> {
          // statHeaderTotal
          statHeaderTotal = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "statHeaderTotal", "statHeaderTotal", reader)
        }
        17 -> {
          // thirdStat
          thirdStat = nullableStringAdapter.fromJson(reader)
        }
        18 -> {
          // timeSummary
          timeSummary = nullableStringAdapter.fromJson(reader)
        }
        19 -> {
          // tripType
          tripType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "tripType", "tripType", reader)
        }
        20 -> {
          // emptyDataInsightText
          emptyDataInsightText = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 for names outside the option table. The name and its whole
          // value, even a nested one, are skipped, so the reader stays aligned with the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when bits 0 to 7 are all cleared and every other bit is still set. That means each
    // of the first eight properties appeared, so no default is needed and the plain constructor is
    // called directly.
    if (mask == 0xffffff00.toInt()) {
      // Non-null value `title` was not provided.
      if (title == null) throw Util.missingProperty("title", "title", reader)
      // Non-null value `cardHeader` was not provided.
      if (cardHeader == null) throw Util.missingProperty("cardHeader", "cardHeader", reader)
      // Non-null value `statHeader` was not provided.
      if (statHeader == null) throw Util.missingProperty("statHeader", "statHeader", reader)
      // Non-null value `statHeaderTotal` was not provided.
      if (statHeaderTotal == null) throw Util.missingProperty("statHeaderTotal",
          "statHeaderTotal", reader)
      // Non-null value `tripType` was not provided.
      if (tripType == null) throw Util.missingProperty("tripType", "tripType", reader)
      // The !! calls cannot fail here, since a cleared bit means the matching value passed a
      // non-null check. The _viewData cast is unchecked at runtime, so the inner maps are passed
      // on as they were read.
      return FlightDelayModuleAdapter(
          _type = type!!,
          _id = id!!,
          _name = name!!,
          _impl = impl!!,
          _analyticsName = analyticsName,
          _analyticsEvents = analyticsEvents,
          _viewData = (viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          _nativeViewDatas = nativeViewDatas,
          title = title,
          cardHeader = cardHeader,
          firstStat = firstStat,
          footnote = footnote,
          fourthStat = fourthStat,
          insightText = insightText,
          secondStat = secondStat,
          statHeader = statHeader,
          statHeaderTotal = statHeaderTotal,
          thirdStat = thirdStat,
          timeSummary = timeSummary,
          tripType = tripType,
          emptyDataInsightText = emptyDataInsightText
      )
    } else {
      // Looks up the defaults constructor, whose parameters are the 21 property types in
      // declaration order followed by the Int mask and the marker type. This list must match the
      // class's constructor, or getDeclaredConstructor throws NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FlightDelayModuleAdapter> = this.constructorRef ?:
          FlightDelayModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // Non-null value `title` was not provided.
      if (title == null) throw Util.missingProperty("title", "title", reader)
      // Non-null value `cardHeader` was not provided.
      if (cardHeader == null) throw Util.missingProperty("cardHeader", "cardHeader", reader)
      // Non-null value `statHeader` was not provided.
      if (statHeader == null) throw Util.missingProperty("statHeader", "statHeader", reader)
      // Non-null value `statHeaderTotal` was not provided.
      if (statHeaderTotal == null) throw Util.missingProperty("statHeaderTotal",
          "statHeaderTotal", reader)
      // Non-null value `tripType` was not provided.
      if (tripType == null) throw Util.missingProperty("tripType", "tripType", reader)
      // Defaultable properties that never arrived are passed as null with their bits still set, so
      // the constructor puts in their defaults. The required properties were checked just above,
      // so a missing one raises a missing-property error naming it rather than failing inside the
      // constructor.
      return localConstructor.newInstance(
          type,
          id,
          name,
          impl,
          analyticsName,
          analyticsEvents,
          viewData,
          nativeViewDatas,
          title,
          cardHeader,
          firstStat,
          footnote,
          fourthStat,
          insightText,
          secondStat,
          statHeader,
          statHeaderTotal,
          thirdStat,
          timeSummary,
          tripType,
          emptyDataInsightText,
          mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes all 21 properties in option-table order, each through the same child adapter that
   * fromJson uses for it. With Moshi's default writer settings, a null value drops its name as
   * well, unless serializeNulls is turned on.
   */
  override fun toJson(writer: JsonWriter, value_: FlightDelayModuleAdapter?) {
    if (value_ == null) {
      // A null root value is rejected here. Wrapping this adapter with nullSafe() writes JSON null
      // for it instead.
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
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("cardHeader")
    stringAdapter.toJson(writer, value_.cardHeader)
    writer.name("firstStat")
    nullableStringAdapter.toJson(writer, value_.firstStat)
    writer.name("footnote")
    nullableStringAdapter.toJson(writer, value_.footnote)
    writer.name("fourthStat")
    nullableStringAdapter.toJson(writer, value_.fourthStat)
    writer.name("insightText")
    nullableStringAdapter.toJson(writer, value_.insightText)
    writer.name("secondStat")
    nullableStringAdapter.toJson(writer, value_.secondStat)
    writer.name("statHeader")
    stringAdapter.toJson(writer, value_.statHeader)
    writer.name("statHeaderTotal")
    stringAdapter.toJson(writer, value_.statHeaderTotal)
    writer.name("thirdStat")
    nullableStringAdapter.toJson(writer, value_.thirdStat)
    writer.name("timeSummary")
    nullableStringAdapter.toJson(writer, value_.timeSummary)
    writer.name("tripType")
    stringAdapter.toJson(writer, value_.tripType)
    writer.name("emptyDataInsightText")
    nullableStringAdapter.toJson(writer, value_.emptyDataInsightText)
    writer.endObject()
  }

  /**
   * Labels the adapter when it is printed or logged.
   */
  override fun toString(): String = "GeneratedJsonAdapter(FlightDelayModuleAdapter)"
}
