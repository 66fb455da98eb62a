/*
 * Converts DailyForecastInstanceData to and from a JSON object whose 23 keys each hold a list, one
 * list per forecast property. Reading matches each key against a fixed name table, hands the value
 * to one of six list adapters chosen by element type, and records in a bit mask which of the first
 * 22 keys appeared. That mask then decides whether the plain constructor or the defaults
 * constructor builds the result; the defaults constructor is looked up once by reflection and
 * cached. Writing emits every key in the same table order, and the list adapters all come from the
 * Moshi instance passed in.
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
import kotlinx.collections.immutable.ImmutableList

/**
 * Apart from the cached constructor, nothing here changes after construction, and each fromJson
 * call keeps its property values in locals, so one instance serves repeated reads and writes.
 */
@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class DailyForecastInstanceDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DailyForecastInstanceData>() {
  /**
   * The position of each name is what selectName returns and what the when branches in fromJson
   * switch on. For positions 0 to 21 it is also the bit cleared in mask0, so reordering or
   * inserting a name means changing the table, the branches and the bit constants together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("calendarDayTemperatureMax",
      "calendarDayTemperatureMin", "dayOfWeek", "expirationTimeUtc", "moonPhase", "moonPhaseCode",
      "moonPhaseDay", "moonriseTimeLocal", "moonriseTimeUtc", "moonsetTimeLocal", "moonsetTimeUtc",
      "narrative", "qpf", "qpfSnow", "sunriseTimeLocal", "sunriseTimeUtc", "sunsetTimeLocal",
      "sunsetTimeUtc", "temperatureMax", "temperatureMin", "validTimeLocal", "validTimeUtc",
      "daypart")

  /**
   * Shared by calendarDayTemperatureMax, calendarDayTemperatureMin, moonPhaseDay, temperatureMax
   * and temperatureMin. The element type is boxed Integer because list elements are objects, and
   * the trailing name is only the one Moshi uses when reporting on this adapter.
   */
  private val nullableImmutableListOfNullableIntAdapter: JsonAdapter<ImmutableList<Int?>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Int::class.javaObjectType)
      , emptySet(), "calendarDayTemperatureMax")

  /**
   * Shared by dayOfWeek, moonPhase, moonPhaseCode and narrative.
   */
  private val nullableImmutableListOfNullableStringAdapter: JsonAdapter<ImmutableList<String?>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(),
      "dayOfWeek")

  /**
   * Shared by all six epoch-style properties: expirationTimeUtc and the moonrise, moonset,
   * sunrise, sunset and valid times in UTC.
   */
  private val nullableImmutableListOfNullableLongAdapter: JsonAdapter<ImmutableList<Long?>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Long::class.javaObjectType),
      emptySet(), "expirationTimeUtc")

  /**
   * Shared by the five local-time properties: moonrise, moonset, sunrise, sunset and valid time.
   */
  private val nullableImmutableListOfNullableDateISO8601Adapter:
      JsonAdapter<ImmutableList<DateISO8601?>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, DateISO8601::class.java),
      emptySet(), "moonriseTimeLocal")

  /**
   * Shared by qpf and qpfSnow.
   */
  private val nullableImmutableListOfNullableFloatAdapter: JsonAdapter<ImmutableList<Float?>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Float::class.javaObjectType),
      emptySet(), "qpf")

  /**
   * Used only for daypart, and unlike the others its element type is declared non-null.
   */
  private val nullableImmutableListOfDayPartItemAdapter: JsonAdapter<ImmutableList<DayPartItem>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, DayPartItem::class.java),
      emptySet(), "daypart")

  /**
   * Holds the defaults constructor, found on the first fromJson call that needs it and reused
   * afterwards. It is volatile so other threads see the stored reference; two threads racing here
   * at worst both look it up and store equal results.
   */
  @Volatile
  private var constructorRef: Constructor<DailyForecastInstanceData>? = null

  /**
   * The capacity of 47 is the exact length of the resulting text, so the builder never grows.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DailyForecastInstanceData").append(')') }

  public override fun fromJson(reader: JsonReader): DailyForecastInstanceData {
    // A key missing from the JSON and a key whose adapter yields null both leave these locals
    // null; only mask0 tells those two cases apart.
    var calendarDayTemperatureMax: ImmutableList<Int?>? = null
    var calendarDayTemperatureMin: ImmutableList<Int?>? = null
    var dayOfWeek: ImmutableList<String?>? = null
    var expirationTimeUtc: ImmutableList<Long?>? = null
    var moonPhase: ImmutableList<String?>? = null
    var moonPhaseCode: ImmutableList<String?>? = null
    var moonPhaseDay: ImmutableList<Int?>? = null
    var moonriseTimeLocal: ImmutableList<DateISO8601?>? = null
    var moonriseTimeUtc: ImmutableList<Long?>? = null
    var moonsetTimeLocal: ImmutableList<DateISO8601?>? = null
    var moonsetTimeUtc: ImmutableList<Long?>? = null
    var narrative: ImmutableList<String?>? = null
    var qpf: ImmutableList<Float?>? = null
    var qpfSnow: ImmutableList<Float?>? = null
    var sunriseTimeLocal: ImmutableList<DateISO8601?>? = null
    var sunriseTimeUtc: ImmutableList<Long?>? = null
    var sunsetTimeLocal: ImmutableList<DateISO8601?>? = null
    var sunsetTimeUtc: ImmutableList<Long?>? = null
    var temperatureMax: ImmutableList<Int?>? = null
    var temperatureMin: ImmutableList<Int?>? = null
    var validTimeLocal: ImmutableList<DateISO8601?>? = null
    var validTimeUtc: ImmutableList<Long?>? = null
    var daypart: ImmutableList<DayPartItem>? = null
    // All 32 bits start set, and reading key n for n from 0 to 21 clears bit n. A bit still set
    // afterwards marks that property as absent, so its constructor default should apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key yields -1; known keys yield their index in options, 0 to 22.
      when (reader.selectName(options)) {
        -1 -> {
          // selectName does not consume a name it fails to match, so the name must be skipped
          // before its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          calendarDayTemperatureMax = nullableImmutableListOfNullableIntAdapter.fromJson(reader)
          // The bit is cleared whatever the value turns out to be, even an explicit null. A
          // repeated key overwrites the earlier value and clears the same bit again.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          calendarDayTemperatureMin = nullableImmutableListOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          dayOfWeek = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          expirationTimeUtc = nullableImmutableListOfNullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          moonPhase = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          moonPhaseCode = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          moonPhaseDay = nullableImmutableListOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          moonriseTimeLocal = nullableImmutableListOfNullableDateISO8601Adapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          moonriseTimeUtc = nullableImmutableListOfNullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          moonsetTimeLocal = nullableImmutableListOfNullableDateISO8601Adapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          moonsetTimeUtc = nullableImmutableListOfNullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          narrative = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          qpf = nullableImmutableListOfNullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          qpfSnow = nullableImmutableListOfNullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          sunriseTimeLocal = nullableImmutableListOfNullableDateISO8601Adapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          sunriseTimeUtc = nullableImmutableListOfNullableLongAdapter.fromJson(reader)
          // Same clearing as above, written with hex constants: 0x8000 is 1 shl 15, matching index
          // 15, and so on up to 0x200000 for index 21.
          mask0 = 0x8000.inv() and mask0
        }
        16 -> {
          sunsetTimeLocal = nullableImmutableListOfNullableDateISO8601Adapter.fromJson(reader)
          mask0 = 0x10000.inv() and mask0
        }
        17 -> {
          sunsetTimeUtc = nullableImmutableListOfNullableLongAdapter.fromJson(reader)
          mask0 = 0x20000.inv() and mask0
        }
        18 -> {
          temperatureMax = nullableImmutableListOfNullableIntAdapter.fromJson(reader)
          mask0 = 0x40000.inv() and mask0
        }
        19 -> {
          temperatureMin = nullableImmutableListOfNullableIntAdapter.fromJson(reader)
          mask0 = 0x80000.inv() and mask0
        }
        20 -> {
          validTimeLocal = nullableImmutableListOfNullableDateISO8601Adapter.fromJson(reader)
          mask0 = 0x100000.inv() and mask0
        }
        21 -> {
          validTimeUtc = nullableImmutableListOfNullableLongAdapter.fromJson(reader)
          mask0 = 0x200000.inv() and mask0
        }
        // Reading daypart leaves mask0 untouched, so whether daypart is present never changes
        // which constructor runs.
        22 -> daypart = nullableImmutableListOfDayPartItemAdapter.fromJson(reader)
        else -> {}
      }
    }
    // endObject must follow the loop so the reader moves past the closing brace before the caller
    // continues.
    reader.endObject()
    // Clearing all 22 low bits of -1 leaves exactly the top ten set, which is 0xFFC00000. For
    // example, JSON lacking only qpf leaves bit 12 set, giving 0xFFC01000, so the else branch runs
    // and qpf gets its default.
    if (mask0 == 0xFFC00000.toInt()) {
      // Every tracked key was present, so the values go straight to the primary constructor. The
      // casts only drop element nullability in the static type; elements are not checked at
      // runtime.
      return DailyForecastInstanceData(
          calendarDayTemperatureMax = calendarDayTemperatureMax,
          calendarDayTemperatureMin = calendarDayTemperatureMin,
          dayOfWeek = (dayOfWeek as ImmutableList<String>?),
          expirationTimeUtc = expirationTimeUtc,
          moonPhase = (moonPhase as ImmutableList<String>?),
          moonPhaseCode = (moonPhaseCode as ImmutableList<String>?),
          moonPhaseDay = moonPhaseDay,
          moonriseTimeLocal = moonriseTimeLocal,
          moonriseTimeUtc = moonriseTimeUtc,
          moonsetTimeLocal = (moonsetTimeLocal as ImmutableList<DateISO8601>?),
          moonsetTimeUtc = moonsetTimeUtc,
          narrative = narrative,
          qpf = qpf,
          qpfSnow = qpfSnow,
          sunriseTimeLocal = sunriseTimeLocal,
          sunriseTimeUtc = sunriseTimeUtc,
          sunsetTimeLocal = (sunsetTimeLocal as ImmutableList<DateISO8601>?),
          sunsetTimeUtc = sunsetTimeUtc,
          temperatureMax = temperatureMax,
          temperatureMin = temperatureMin,
          validTimeLocal = (validTimeLocal as ImmutableList<DateISO8601>?),
          validTimeUtc = validTimeUtc,
          daypart = daypart,
      )
    } else {
      // The parameter list is the 23 lists in constructor order, then an int mask and the marker
      // type, which together make up the Kotlin defaults constructor for this class.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          DailyForecastInstanceData::class.java.getDeclaredConstructor(ImmutableList::class.java,
          ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
          ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
          ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
          ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
          ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
          ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
          ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
          ImmutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Each set bit in mask0 makes the constructor ignore the matching argument and use that
      // property's default instead, and the trailing null fills the marker slot. Exceptions thrown
      // inside the constructor arrive wrapped in InvocationTargetException.
      return localConstructor.newInstance(
          calendarDayTemperatureMax,
          calendarDayTemperatureMin,
          dayOfWeek,
          expirationTimeUtc,
          moonPhase,
          moonPhaseCode,
          moonPhaseDay,
          moonriseTimeLocal,
          moonriseTimeUtc,
          moonsetTimeLocal,
          moonsetTimeUtc,
          narrative,
          qpf,
          qpfSnow,
          sunriseTimeLocal,
          sunriseTimeUtc,
          sunsetTimeLocal,
          sunsetTimeUtc,
          temperatureMax,
          temperatureMin,
          validTimeLocal,
          validTimeUtc,
          daypart,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DailyForecastInstanceData?) {
    // A null value cannot be written as an object here; callers needing JSON null must wrap the
    // adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on every call, in the same order as options, whether or not its list is
    // null; each value goes through the adapter for its element type.
    writer.beginObject()
    writer.name("calendarDayTemperatureMax")
    nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.calendarDayTemperatureMax)
    writer.name("calendarDayTemperatureMin")
    nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.calendarDayTemperatureMin)
    writer.name("dayOfWeek")
    nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.dayOfWeek)
    writer.name("expirationTimeUtc")
    nullableImmutableListOfNullableLongAdapter.toJson(writer, value_.expirationTimeUtc)
    writer.name("moonPhase")
    nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.moonPhase)
    writer.name("moonPhaseCode")
    nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.moonPhaseCode)
    writer.name("moonPhaseDay")
    nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.moonPhaseDay)
    writer.name("moonriseTimeLocal")
    nullableImmutableListOfNullableDateISO8601Adapter.toJson(writer, value_.moonriseTimeLocal)
    writer.name("moonriseTimeUtc")
    nullableImmutableListOfNullableLongAdapter.toJson(writer, value_.moonriseTimeUtc)
    writer.name("moonsetTimeLocal")
    nullableImmutableListOfNullableDateISO8601Adapter.toJson(writer, value_.moonsetTimeLocal)
    writer.name("moonsetTimeUtc")
    nullableImmutableListOfNullableLongAdapter.toJson(writer, value_.moonsetTimeUtc)
    writer.name("narrative")
    nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.narrative)
    writer.name("qpf")
    nullableImmutableListOfNullableFloatAdapter.toJson(writer, value_.qpf)
    writer.name("qpfSnow")
    nullableImmutableListOfNullableFloatAdapter.toJson(writer, value_.qpfSnow)
    writer.name("sunriseTimeLocal")
    nullableImmutableListOfNullableDateISO8601Adapter.toJson(writer, value_.sunriseTimeLocal)
    writer.name("sunriseTimeUtc")
    nullableImmutableListOfNullableLongAdapter.toJson(writer, value_.sunriseTimeUtc)
    writer.name("sunsetTimeLocal")
    nullableImmutableListOfNullableDateISO8601Adapter.toJson(writer, value_.sunsetTimeLocal)
    writer.name("sunsetTimeUtc")
    nullableImmutableListOfNullableLongAdapter.toJson(writer, value_.sunsetTimeUtc)
    writer.name("temperatureMax")
    nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.temperatureMax)
    writer.name("temperatureMin")
    nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.temperatureMin)
    writer.name("validTimeLocal")
    nullableImmutableListOfNullableDateISO8601Adapter.toJson(writer, value_.validTimeLocal)
    writer.name("validTimeUtc")
    nullableImmutableListOfNullableLongAdapter.toJson(writer, value_.validTimeUtc)
    writer.name("daypart")
    // The cast only restates the list type for the adapter's generic parameter, and it checks
    // nothing at runtime.
    nullableImmutableListOfDayPartItemAdapter.toJson(writer, value_.daypart as ImmutableList<DayPartItem>?)
    writer.endObject()
  }
}
