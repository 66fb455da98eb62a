/*
 * Converts AlmanacOneDay objects to and from JSON objects with Moshi. Each property is handed to
 * one of four adapters fetched from the Moshi instance at construction: one for nullable strings
 * and three for nullable lists of strings, integers or doubles. fromJson matches names against a
 * fixed options table and records in a bit mask which list properties appeared. It then builds the
 * object with the primary constructor when all of them appeared, or otherwise with the reflective
 * default-filling constructor cached in constructorRef. toJson writes all fifteen names in one
 * fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * data class AlmanacOneDay(
 *     val icaoCode : kotlin.String?,
 *     val almanacInterval : kotlin.collections.List<kotlin.String?>?,
 *     val almanacRecordDate : kotlin.collections.List<kotlin.String?>?,
 *     val almanacRecordPeriod : kotlin.collections.List<kotlin.Int?>?,
 *     val almanacRecordYearMax : kotlin.collections.List<kotlin.Int?>?,
 *     val almanacRecordYearMin : kotlin.collections.List<kotlin.Int?>?,
 *     val precipitationAverage : kotlin.collections.List<kotlin.Double?>?,
 *     val snowAccumulationAverage : kotlin.collections.List<kotlin.Double?>?,
 *     val stationId : kotlin.collections.List<kotlin.String?>?,
 *     val stationName : kotlin.collections.List<kotlin.String?>?,
 *     val temperatureAverageMax : kotlin.collections.List<kotlin.Int?>?,
 *     val temperatureAverageMin : kotlin.collections.List<kotlin.Int?>?,
 *     val temperatureMean : kotlin.collections.List<kotlin.Int?>?,
 *     val temperatureRecordMax : kotlin.collections.List<kotlin.Int?>?,
 *     val temperatureRecordMin : kotlin.collections.List<kotlin.Int?>?
 * )
 * ```
 */
@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
public class AlmanacOneDayJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlmanacOneDay>() {
  /**
   * Name table for selectName. A name's position here is the index that the when branches in
   * fromJson match, so reordering or inserting names means renumbering those branches and their
   * mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icaoCode", "almanacInterval",
      "almanacRecordDate", "almanacRecordPeriod", "almanacRecordYearMax", "almanacRecordYearMin",
      "precipitationAverage", "snowAccumulationAverage", "stationId", "stationName",
      "temperatureAverageMax", "temperatureAverageMin", "temperatureMean", "temperatureRecordMax",
      "temperatureRecordMin")

  /**
   * The only plain string adapter, used just for icaoCode.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "icaoCode")

  /**
   * Shared by almanacInterval, almanacRecordDate, stationId and stationName.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "almanacInterval")

  /**
   * javaObjectType gives the boxed Integer, since a list's type argument can't be a primitive.
   * This adapter is shared by all eight integer-list properties.
   */
  private val nullableListOfNullableIntAdapter: JsonAdapter<List<Int?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "almanacRecordPeriod")

  /**
   * Shared by precipitationAverage and snowAccumulationAverage.
   */
  private val nullableListOfNullableDoubleAdapter: JsonAdapter<List<Double?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
      emptySet(), "precipitationAverage")

  /**
   * Reflective constructor, looked up on the first fromJson call that needs defaults and reused
   * afterwards. It is volatile so that a value stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<AlmanacOneDay>? = null

  /**
   * Capacity 35 is exactly the length of "GeneratedJsonAdapter(AlmanacOneDay)": 21 + 13 + 1.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AlmanacOneDay").append(')') }

  public override fun fromJson(reader: JsonReader): AlmanacOneDay {
    var icaoCode: String? = null
    var almanacInterval: List<String?>? = null
    var almanacRecordDate: List<String?>? = null
    var almanacRecordPeriod: List<Int?>? = null
    var almanacRecordYearMax: List<Int?>? = null
    var almanacRecordYearMin: List<Int?>? = null
    var precipitationAverage: List<Double?>? = null
    var snowAccumulationAverage: List<Double?>? = null
    var stationId: List<String?>? = null
    var stationName: List<String?>? = null
    var temperatureAverageMax: List<Int?>? = null
    var temperatureAverageMin: List<Int?>? = null
    var temperatureMean: List<Int?>? = null
    var temperatureRecordMax: List<Int?>? = null
    var temperatureRecordMin: List<Int?>? = null
    // Starts with every bit set. Each list property clears bit n when its option index n is read,
    // so a bit still set afterwards means that property was absent.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 for a name not in the table, so
      // the empty else branch is never reached.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Unlike every other case, no mask bit is cleared here, so whether icaoCode appeared
          // never affects which constructor is chosen below.
          icaoCode = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          almanacInterval = nullableListOfNullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so a key that is present but null yields
          // null rather than the constructor default. A repeated key simply overwrites the earlier
          // value.
          _mask0 = _mask0 and 0x2.inv()
        }
        2 -> {
          almanacRecordDate = nullableListOfNullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x4.inv()
        }
        3 -> {
          almanacRecordPeriod = nullableListOfNullableIntAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x8.inv()
        }
        4 -> {
          almanacRecordYearMax = nullableListOfNullableIntAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x10.inv()
        }
        5 -> {
          almanacRecordYearMin = nullableListOfNullableIntAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x20.inv()
        }
        6 -> {
          precipitationAverage = nullableListOfNullableDoubleAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x40.inv()
        }
        7 -> {
          snowAccumulationAverage = nullableListOfNullableDoubleAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x80.inv()
        }
        8 -> {
          stationId = nullableListOfNullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x100.inv()
        }
        9 -> {
          stationName = nullableListOfNullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x200.inv()
        }
        10 -> {
          temperatureAverageMax = nullableListOfNullableIntAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x400.inv()
        }
        11 -> {
          temperatureAverageMin = nullableListOfNullableIntAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x800.inv()
        }
        12 -> {
          temperatureMean = nullableListOfNullableIntAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x1000.inv()
        }
        13 -> {
          temperatureRecordMax = nullableListOfNullableIntAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x2000.inv()
        }
        14 -> {
          temperatureRecordMin = nullableListOfNullableIntAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x4000.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffff8001 has only bits 1 to 14 cleared, meaning all fourteen list properties were read.
    // Example: if only stationName was absent, bit 9 (0x200) stays set, the mask is 0xffff8201,
    // and the else branch runs.
    if (_mask0 == 0xffff8001.toInt()) {
      return AlmanacOneDay(
        icaoCode = icaoCode,
        almanacInterval = almanacInterval,
        almanacRecordDate = almanacRecordDate,
        almanacRecordPeriod = almanacRecordPeriod,
        almanacRecordYearMax = almanacRecordYearMax,
        almanacRecordYearMin = almanacRecordYearMin,
        precipitationAverage = precipitationAverage,
        snowAccumulationAverage = snowAccumulationAverage,
        stationId = stationId,
        stationName = stationName,
        temperatureAverageMax = temperatureAverageMax,
        temperatureAverageMin = temperatureAverageMin,
        temperatureMean = temperatureMean,
        temperatureRecordMax = temperatureRecordMax,
        temperatureRecordMin = temperatureRecordMin
      )
    } else {
      // Some properties were absent: call the synthetic constructor that applies the defaults.
      val localConstructor: Constructor<AlmanacOneDay> = this.constructorRef
          ?: AlmanacOneDay::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the looked-up signature: the fifteen property values, then the mask
      // telling the synthetic constructor which parameters to replace with defaults, then null for
      // the marker parameter.
      return localConstructor.newInstance(
        icaoCode,
        almanacInterval,
        almanacRecordDate,
        almanacRecordPeriod,
        almanacRecordYearMax,
        almanacRecordYearMin,
        precipitationAverage,
        snowAccumulationAverage,
        stationId,
        stationName,
        temperatureAverageMax,
        temperatureAverageMin,
        temperatureMean,
        temperatureRecordMax,
        temperatureRecordMin,
        _mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AlmanacOneDay?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written even when its value is null. Whether a null pair reaches the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("icaoCode")
    nullableStringAdapter.toJson(writer, value_.icaoCode)
    writer.name("almanacInterval")
    nullableListOfNullableStringAdapter.toJson(writer, value_.almanacInterval)
    writer.name("almanacRecordDate")
    nullableListOfNullableStringAdapter.toJson(writer, value_.almanacRecordDate)
    writer.name("almanacRecordPeriod")
    nullableListOfNullableIntAdapter.toJson(writer, value_.almanacRecordPeriod)
    writer.name("almanacRecordYearMax")
    nullableListOfNullableIntAdapter.toJson(writer, value_.almanacRecordYearMax)
    writer.name("almanacRecordYearMin")
    nullableListOfNullableIntAdapter.toJson(writer, value_.almanacRecordYearMin)
    writer.name("precipitationAverage")
    nullableListOfNullableDoubleAdapter.toJson(writer, value_.precipitationAverage)
    writer.name("snowAccumulationAverage")
    nullableListOfNullableDoubleAdapter.toJson(writer, value_.snowAccumulationAverage)
    writer.name("stationId")
    nullableListOfNullableStringAdapter.toJson(writer, value_.stationId)
    writer.name("stationName")
    nullableListOfNullableStringAdapter.toJson(writer, value_.stationName)
    writer.name("temperatureAverageMax")
    nullableListOfNullableIntAdapter.toJson(writer, value_.temperatureAverageMax)
    writer.name("temperatureAverageMin")
    nullableListOfNullableIntAdapter.toJson(writer, value_.temperatureAverageMin)
    writer.name("temperatureMean")
    nullableListOfNullableIntAdapter.toJson(writer, value_.temperatureMean)
    writer.name("temperatureRecordMax")
    nullableListOfNullableIntAdapter.toJson(writer, value_.temperatureRecordMax)
    writer.name("temperatureRecordMin")
    nullableListOfNullableIntAdapter.toJson(writer, value_.temperatureRecordMin)
    writer.endObject()
  }
}
