/*
 * Converts HistoricalDailyForecastInstanceData to and from a JSON object of fourteen named lists
 * with Moshi. fromJson matches each name through options and hands its value to one of five list
 * adapters. It records each name it has seen by clearing one bit in a mask. If all fourteen names
 * were seen, it calls the primary constructor. Otherwise it looks up the defaults constructor by
 * reflection once, caches it in constructorRef and passes the mask, so unseen properties take
 * their declared defaults. toJson writes the same fourteen names in the same order through the
 * same adapters.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601
import java.lang.reflect.Constructor

internal class HistoricalDailyForecastInstanceDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<HistoricalDailyForecastInstanceData>() {
  /**
   * The position of each name is the index selectName returns, and fromJson uses that index both
   * as its branch and as its mask bit. For example, "uvIndex" is index 9 and clears bit 9.
   * Reordering this list without changing the branches would store values in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dayOfWeek", "iconCodeDay", "iconCodeExtendDay",
      "iconCodeExtendNight", "precip24Hour", "rain24Hour", "snow24Hour", "temperatureMax",
      "temperatureMin", "uvIndex", "validTimeLocal", "validTimeUtc", "wxPhraseLongDay",
      "wxPhraseLongNight")

  /**
   * dayOfWeek, wxPhraseLongDay and wxPhraseLongNight all share this adapter. Its String elements
   * may be null.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
      "dayOfWeek")

  /**
   * Int::class.javaObjectType is the boxed Integer, so list elements can be null. The three
   * icon-code lists, both temperature lists and uvIndex share this adapter.
   */
  private val nullableListOfNullableIntAdapter: JsonAdapter<List<Int?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType,
      ), setOf(), "iconCodeDay")

  /**
   * Boxed Float elements. precip24Hour, rain24Hour and snow24Hour share this adapter.
   */
  private val nullableListOfNullableFloatAdapter: JsonAdapter<List<Float?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType,
      ), setOf(), "precip24Hour")

  /**
   * Used only for validTimeLocal. How each element is parsed depends on the DateISO8601 adapter
   * registered with moshi.
   */
  private val nullableListOfNullableDateISO8601Adapter: JsonAdapter<List<DateISO8601?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DateISO8601::class.java), setOf(),
      "validTimeLocal")

  /**
   * Boxed Long elements, used only for validTimeUtc.
   */
  private val nullableListOfNullableLongAdapter: JsonAdapter<List<Long?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType,
      ), setOf(), "validTimeUtc")

  @Volatile
  private var constructorRef: Constructor<HistoricalDailyForecastInstanceData>? = null

  /**
   * The capacity 57 is the exact result length: 21 characters of prefix, 35 of class name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("HistoricalDailyForecastInstanceData").append(')')
  }

  /**
   * Every local starts as null, so a name that is absent and a name that is present with a JSON
   * null both leave null here. Only the mask tells them apart: the present null is passed on as
   * null, while the absent name gets the constructor default.
   */
  override fun fromJson(reader: JsonReader): HistoricalDailyForecastInstanceData {
    var dayOfWeek: List<String?>? = null
    var iconCodeDay: List<Int?>? = null
    var iconCodeExtendDay: List<Int?>? = null
    var iconCodeExtendNight: List<Int?>? = null
    var precip24Hour: List<Float?>? = null
    var rain24Hour: List<Float?>? = null
    var snow24Hour: List<Float?>? = null
    var temperatureMax: List<Int?>? = null
    var temperatureMin: List<Int?>? = null
    var uvIndex: List<Int?>? = null
    var validTimeLocal: List<DateISO8601?>? = null
    var validTimeUtc: List<Long?>? = null
    var wxPhraseLongDay: List<String?>? = null
    var wxPhraseLongNight: List<String?>? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        0 -> {
          dayOfWeek = nullableListOfNullableStringAdapter.fromJson(reader)
          // (1 shl 0).inv() has every bit set except bit 0, so the and clears only that bit. If a
          // name repeats, the last value wins and the bit stays cleared.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          iconCodeDay = nullableListOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          iconCodeExtendDay = nullableListOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          iconCodeExtendNight = nullableListOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          precip24Hour = nullableListOfNullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          rain24Hour = nullableListOfNullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          snow24Hour = nullableListOfNullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          temperatureMax = nullableListOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          temperatureMin = nullableListOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          uvIndex = nullableListOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          validTimeLocal = nullableListOfNullableDateISO8601Adapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          validTimeUtc = nullableListOfNullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          wxPhraseLongDay = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          wxPhraseLongNight = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the unknown name's value unread, so skipValue consumes it
          // before the loop reads the next name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. Reading fails here if the object is not properly closed.
    reader.endObject()
    // 0xffffc000 is -1 with bits 0 through 13 cleared, so equality means all fourteen names were
    // read. If only validTimeUtc was missing, bit 11 stays set, the mask is 0xffffc800, and the
    // reflective path below runs.
    if (mask0 == 0xffffc000.toInt()) {
      // Every property was present, so the primary constructor is called directly.
      return HistoricalDailyForecastInstanceData(
          dayOfWeek = dayOfWeek,
          iconCodeDay = iconCodeDay,
          iconCodeExtendDay = iconCodeExtendDay,
          iconCodeExtendNight = iconCodeExtendNight,
          precip24Hour = precip24Hour,
          rain24Hour = rain24Hour,
          snow24Hour = snow24Hour,
          temperatureMax = temperatureMax,
          temperatureMin = temperatureMin,
          uvIndex = uvIndex,
          validTimeLocal = validTimeLocal,
          validTimeUtc = validTimeUtc,
          wxPhraseLongDay = wxPhraseLongDay,
          wxPhraseLongNight = wxPhraseLongNight
      )
    }
    // Missing properties are filled in by the synthetic defaults constructor.
    val localConstructor: Constructor<HistoricalDailyForecastInstanceData> =
        this.constructorRef ?: HistoricalDailyForecastInstanceData::class.java.getDeclaredConstructor(
            List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
            List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
            List::class.java, List::class.java, List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The fifteenth argument is the mask: each bit still set tells the defaults constructor to use
    // the declared default for that parameter. The trailing null fills the
    // DefaultConstructorMarker parameter.
    return localConstructor.newInstance(
        dayOfWeek,
        iconCodeDay,
        iconCodeExtendDay,
        iconCodeExtendNight,
        precip24Hour,
        rain24Hour,
        snow24Hour,
        temperatureMax,
        temperatureMin,
        uvIndex,
        validTimeLocal,
        validTimeUtc,
        wxPhraseLongDay,
        wxPhraseLongNight,
        mask0,
        null
    )
  }

  /**
   * Throws on a null value instead of writing JSON null. Wrapping this adapter with nullSafe lets
   * callers write null.
   */
  override fun toJson(writer: JsonWriter, value_: HistoricalDailyForecastInstanceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
          )
    }
    // Names follow the order of options. Because each list is written through the adapter that
    // reads it, the JSON written here can be read back by fromJson.
    writer.beginObject()
    writer.name("dayOfWeek")
    nullableListOfNullableStringAdapter.toJson(writer, value_.dayOfWeek)
    writer.name("iconCodeDay")
    nullableListOfNullableIntAdapter.toJson(writer, value_.iconCodeDay)
    writer.name("iconCodeExtendDay")
    nullableListOfNullableIntAdapter.toJson(writer, value_.iconCodeExtendDay)
    writer.name("iconCodeExtendNight")
    nullableListOfNullableIntAdapter.toJson(writer, value_.iconCodeExtendNight)
    writer.name("precip24Hour")
    nullableListOfNullableFloatAdapter.toJson(writer, value_.precip24Hour)
    writer.name("rain24Hour")
    nullableListOfNullableFloatAdapter.toJson(writer, value_.rain24Hour)
    writer.name("snow24Hour")
    nullableListOfNullableFloatAdapter.toJson(writer, value_.snow24Hour)
    writer.name("temperatureMax")
    nullableListOfNullableIntAdapter.toJson(writer, value_.temperatureMax)
    writer.name("temperatureMin")
    nullableListOfNullableIntAdapter.toJson(writer, value_.temperatureMin)
    writer.name("uvIndex")
    nullableListOfNullableIntAdapter.toJson(writer, value_.uvIndex)
    writer.name("validTimeLocal")
    nullableListOfNullableDateISO8601Adapter.toJson(writer, value_.validTimeLocal)
    writer.name("validTimeUtc")
    nullableListOfNullableLongAdapter.toJson(writer, value_.validTimeUtc)
    writer.name("wxPhraseLongDay")
    nullableListOfNullableStringAdapter.toJson(writer, value_.wxPhraseLongDay)
    writer.name("wxPhraseLongNight")
    nullableListOfNullableStringAdapter.toJson(writer, value_.wxPhraseLongNight)
    // Closes the object after all fourteen names have been written.
    writer.endObject()
  }
}
