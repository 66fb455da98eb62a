/*
 * Converts HistoricalHourlyForecastInstanceData to and from a JSON object whose 35 keys each hold
 * an array. Writing emits every key in a fixed order and hands each array to one of five list
 * adapters, chosen by element type. Reading matches each key by its index in the options table,
 * stores the parsed list in a local variable, and clears one bit in one of two bitmasks to record
 * that the key appeared. If every key appeared, the primary constructor is called directly.
 * Otherwise the masks go to a constructor found by reflection and cached in constructorRef, so
 * keys that never appeared take the class's own defaults.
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
 * The Moshi instance is used only while the property initializers run, to look up the five list
 * adapters. It is not stored, so later changes to that Moshi do not reach this adapter.
 */
class HistoricalHourlyForecastInstanceDataJsonAdapter(moshi: Moshi) : JsonAdapter<HistoricalHourlyForecastInstanceData>() {
    /**
     * selectName returns the position of a key in this table, 0 to 34, and fromJson's when
     * branches and mask bits are keyed to those positions. Adding, removing or reordering a name
     * means renumbering the branches and their bits to match. Names must match exactly; any other
     * key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cloudCeiling", "dayOfWeek", "dayOrNight", "expirationTimeUtc", "iconCode", "iconCodeExtend",
            "precip24Hour", "pressureAltimeter", "pressureChange", "pressureMeanSeaLevel", "pressureTendencyCode", "pressureTendencyTrend",
            "relativeHumidity", "snow24Hour", "sunriseTimeLocal", "sunriseTimeUtc", "sunsetTimeLocal", "sunsetTimeUtc", "temperature",
            "temperatureDewPoint", "temperatureFeelsLike", "temperatureHeatIndex", "temperatureWindChill", "uvDescription", "uvIndex",
            "validTimeLocal", "validTimeUtc", "visibility", "windDirection", "windDirectionCardinal", "windGust", "windSpeed",
            "wxPhraseLong", "wxPhraseShort", "wxSeverity")

    /**
     * Int::class.javaObjectType gives java.lang.Integer, because a generic type argument has to be
     * a boxed type. This one adapter serves all 15 Int-list fields. The field name passed is only
     * the label Moshi uses in lookup errors, so it does not limit which fields reuse the adapter.
     */
    private val nullableImmutableListOfNullableIntAdapter: JsonAdapter<ImmutableList<Int?>?> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Int::class.javaObjectType), emptySet(), "cloudCeiling")
    /**
     * String::class.java is already a reference type, so no boxing is needed. The nine String-list
     * fields share this adapter, including the local sunrise and sunset times, which are read as
     * plain strings rather than dates.
     */
    private val nullableImmutableListOfNullableStringAdapter: JsonAdapter<ImmutableList<String?>?> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(), "dayOfWeek")
    /**
     * Serves the four Long-list fields: expirationTimeUtc, sunriseTimeUtc, sunsetTimeUtc and
     * validTimeUtc. They are boxed as java.lang.Long for the same reason as the Int list.
     */
    private val nullableImmutableListOfNullableLongAdapter: JsonAdapter<ImmutableList<Long?>?> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Long::class.javaObjectType), emptySet(), "expirationTimeUtc")
    /**
     * Serves the six Double-list fields, from precip24Hour through visibility.
     */
    private val nullableImmutableListOfNullableDoubleAdapter: JsonAdapter<ImmutableList<Double?>?> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Double::class.javaObjectType), emptySet(), "precip24Hour")
    /**
     * Only validTimeLocal is parsed into DateISO8601 elements. Every other time field stays a
     * String or a Long.
     */
    private val nullableImmutableListOfNullableDateISO8601Adapter: JsonAdapter<ImmutableList<DateISO8601?>?> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, DateISO8601::class.java), emptySet(), "validTimeLocal")

    @Volatile
    private var constructorRef: Constructor<HistoricalHourlyForecastInstanceData>? = null

    /**
     * Returns a fixed label that names the target class. It does not describe any instance.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(HistoricalHourlyForecastInstanceData)"
    }

    /**
     * Writes one JSON object holding all 35 keys. A key is written even when its list is null, and
     * what the list adapter then emits for null is up to that adapter.
     */
    override fun toJson(writer: JsonWriter, value_: HistoricalHourlyForecastInstanceData?) {
        // A null object is rejected at once rather than written as JSON null. Callers that need
        // null must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, so output from this method
        // reads back through fromJson's branches in index order. fromJson does not depend on key
        // order, though.
        writer.beginObject()
        writer.name("cloudCeiling")
        // Each name call must be followed by exactly one value write. That keeps the writer's
        // name/value pairing balanced before the next key.
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.cloudCeiling)
        writer.name("dayOfWeek")
        this.nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.dayOfWeek)
        writer.name("dayOrNight")
        this.nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.dayOrNight)
        writer.name("expirationTimeUtc")
        // Long lists go through the boxed-Long adapter, so UTC epoch-style values keep their full
        // 64-bit range instead of being narrowed to Int.
        this.nullableImmutableListOfNullableLongAdapter.toJson(writer, value_.expirationTimeUtc)
        writer.name("iconCode")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.iconCode)
        writer.name("iconCodeExtend")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.iconCodeExtend)
        writer.name("precip24Hour")
        // Double lists keep fractional values such as precipitation amounts. Int lists, such as
        // temperature, would not.
        this.nullableImmutableListOfNullableDoubleAdapter.toJson(writer, value_.precip24Hour)
        writer.name("pressureAltimeter")
        this.nullableImmutableListOfNullableDoubleAdapter.toJson(writer, value_.pressureAltimeter)
        writer.name("pressureChange")
        this.nullableImmutableListOfNullableDoubleAdapter.toJson(writer, value_.pressureChange)
        writer.name("pressureMeanSeaLevel")
        this.nullableImmutableListOfNullableDoubleAdapter.toJson(writer, value_.pressureMeanSeaLevel)
        writer.name("pressureTendencyCode")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.pressureTendencyCode)
        writer.name("pressureTendencyTrend")
        this.nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.pressureTendencyTrend)
        writer.name("relativeHumidity")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.relativeHumidity)
        writer.name("snow24Hour")
        this.nullableImmutableListOfNullableDoubleAdapter.toJson(writer, value_.snow24Hour)
        writer.name("sunriseTimeLocal")
        this.nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.sunriseTimeLocal)
        writer.name("sunriseTimeUtc")
        this.nullableImmutableListOfNullableLongAdapter.toJson(writer, value_.sunriseTimeUtc)
        writer.name("sunsetTimeLocal")
        this.nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.sunsetTimeLocal)
        writer.name("sunsetTimeUtc")
        this.nullableImmutableListOfNullableLongAdapter.toJson(writer, value_.sunsetTimeUtc)
        writer.name("temperature")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.temperature)
        writer.name("temperatureDewPoint")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.temperatureDewPoint)
        writer.name("temperatureFeelsLike")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.temperatureFeelsLike)
        writer.name("temperatureHeatIndex")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.temperatureHeatIndex)
        writer.name("temperatureWindChill")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.temperatureWindChill)
        writer.name("uvDescription")
        this.nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.uvDescription)
        writer.name("uvIndex")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.uvIndex)
        writer.name("validTimeLocal")
        // validTimeLocal is the only field written through the DateISO8601 element adapter. How
        // each date looks in the output is decided by that adapter.
        this.nullableImmutableListOfNullableDateISO8601Adapter.toJson(writer, value_.validTimeLocal)
        writer.name("validTimeUtc")
        this.nullableImmutableListOfNullableLongAdapter.toJson(writer, value_.validTimeUtc)
        writer.name("visibility")
        this.nullableImmutableListOfNullableDoubleAdapter.toJson(writer, value_.visibility)
        writer.name("windDirection")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.windDirection)
        writer.name("windDirectionCardinal")
        this.nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.windDirectionCardinal)
        writer.name("windGust")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.windGust)
        writer.name("windSpeed")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.windSpeed)
        writer.name("wxPhraseLong")
        this.nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.wxPhraseLong)
        writer.name("wxPhraseShort")
        this.nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.wxPhraseShort)
        writer.name("wxSeverity")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.wxSeverity)
        // Closes the object opened by beginObject. Leaving out any of the 35 name/value pairs
        // above would not unbalance the writer, but that key would then be absent when read back.
        writer.endObject()
    }

    /**
     * Reads a single JSON object into a HistoricalHourlyForecastInstanceData. The reader must be
     * positioned at the start of an object, or beginObject throws.
     */
    override fun fromJson(reader: JsonReader): HistoricalHourlyForecastInstanceData {
        reader.beginObject()
        // All 32 bits start set. Bit i stands for options index i, for i from 0 to 31, and is
        // cleared once that key is read. When reading ends, a bit still set marks a parameter that
        // should take its declared default.
        var mask0 = -1
        // Only bits 0 to 2 are used, for options indices 32 to 34: wxPhraseLong, wxPhraseShort and
        // wxSeverity. The upper 29 bits always stay set.
        var mask1 = -1
        // Every local starts null. A null local does not by itself mean the key was missing,
        // because an explicit JSON null also leaves it null. Only the mask bits tell the two cases
        // apart.
        var cloudCeiling: ImmutableList<Int?>? = null
        var dayOfWeek: ImmutableList<String?>? = null
        var dayOrNight: ImmutableList<String?>? = null
        var expirationTimeUtc: ImmutableList<Long?>? = null
        var iconCode: ImmutableList<Int?>? = null
        var iconCodeExtend: ImmutableList<Int?>? = null
        var precip24Hour: ImmutableList<Double?>? = null
        var pressureAltimeter: ImmutableList<Double?>? = null
        var pressureChange: ImmutableList<Double?>? = null
        var pressureMeanSeaLevel: ImmutableList<Double?>? = null
        var pressureTendencyCode: ImmutableList<Int?>? = null
        var pressureTendencyTrend: ImmutableList<String?>? = null
        var relativeHumidity: ImmutableList<Int?>? = null
        var snow24Hour: ImmutableList<Double?>? = null
        var sunriseTimeLocal: ImmutableList<String?>? = null
        var sunriseTimeUtc: ImmutableList<Long?>? = null
        var sunsetTimeLocal: ImmutableList<String?>? = null
        var sunsetTimeUtc: ImmutableList<Long?>? = null
        var temperature: ImmutableList<Int?>? = null
        var temperatureDewPoint: ImmutableList<Int?>? = null
        var temperatureFeelsLike: ImmutableList<Int?>? = null
        var temperatureHeatIndex: ImmutableList<Int?>? = null
        var temperatureWindChill: ImmutableList<Int?>? = null
        var uvDescription: ImmutableList<String?>? = null
        var uvIndex: ImmutableList<Int?>? = null
        var validTimeLocal: ImmutableList<DateISO8601?>? = null
        var validTimeUtc: ImmutableList<Long?>? = null
        var visibility: ImmutableList<Double?>? = null
        var windDirection: ImmutableList<Int?>? = null
        var windDirectionCardinal: ImmutableList<String?>? = null
        var windGust: ImmutableList<Int?>? = null
        var windSpeed: ImmutableList<Int?>? = null
        var wxPhraseLong: ImmutableList<String?>? = null
        var wxPhraseShort: ImmutableList<String?>? = null
        var wxSeverity: ImmutableList<Int?>? = null
        // Keys may come in any order. If a key is repeated, the later value replaces the earlier
        // one, and its bit, already cleared, stays cleared.
        while (reader.hasNext()) {
            // Each branch reads one value, stores it, and clears the bit numbered by the branch
            // index. For example, index 4 clears 0x10, which is 1 shifted left by 4.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // A key not in the table is skipped along with its whole value, nested arrays
                    // or objects included. Unknown keys therefore never fail the read and never
                    // touch the masks.
                    reader.skipName()
                    reader.skipValue()
                }
                0  -> {
                    cloudCeiling = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    // The bit is cleared whatever the adapter returned. A key present with a null
                    // value still counts as supplied, so the constructor receives null instead of
                    // the field's default.
                    mask0 = (mask0 and 0x00000001.inv())
                }
                1  -> {
                    dayOfWeek = this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00000002.inv())
                }
                2  -> {
                    dayOrNight = this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00000004.inv())
                }
                3  -> {
                    expirationTimeUtc = this.nullableImmutableListOfNullableLongAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00000008.inv())
                }
                4  -> {
                    iconCode = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00000010.inv())
                }
                5  -> {
                    iconCodeExtend = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    // Index 5 clears bit 5 (0x20). Each hex constant is 1 shl the branch index,
                    // for indices 0 through 30.
                    mask0 = (mask0 and 0x00000020.inv())
                }
                6  -> {
                    precip24Hour = this.nullableImmutableListOfNullableDoubleAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00000040.inv())
                }
                7  -> {
                    pressureAltimeter = this.nullableImmutableListOfNullableDoubleAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00000080.inv())
                }
                8  -> {
                    pressureChange = this.nullableImmutableListOfNullableDoubleAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00000100.inv())
                }
                9  -> {
                    pressureMeanSeaLevel = this.nullableImmutableListOfNullableDoubleAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00000200.inv())
                }
                10 -> {
                    pressureTendencyCode = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00000400.inv())
                }
                11 -> {
                    pressureTendencyTrend = this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00000800.inv())
                }
                12 -> {
                    relativeHumidity = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00001000.inv())
                }
                13 -> {
                    snow24Hour = this.nullableImmutableListOfNullableDoubleAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00002000.inv())
                }
                14 -> {
                    sunriseTimeLocal = this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00004000.inv())
                }
                15 -> {
                    sunriseTimeUtc = this.nullableImmutableListOfNullableLongAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00008000.inv())
                }
                16 -> {
                    sunsetTimeLocal = this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00010000.inv())
                }
                17 -> {
                    sunsetTimeUtc = this.nullableImmutableListOfNullableLongAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00020000.inv())
                }
                // Temperature fields sit at indices 18 to 22, so they clear bits 0x40000 through
                // 0x400000, each one doubling the last.
                18 -> {
                    temperature = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00040000.inv())
                }
                19 -> {
                    temperatureDewPoint = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00080000.inv())
                }
                20 -> {
                    temperatureFeelsLike = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00100000.inv())
                }
                21 -> {
                    temperatureHeatIndex = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00200000.inv())
                }
                22 -> {
                    temperatureWindChill = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00400000.inv())
                }
                23 -> {
                    uvDescription = this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x00800000.inv())
                }
                24 -> {
                    uvIndex = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x01000000.inv())
                }
                25 -> {
                    validTimeLocal = this.nullableImmutableListOfNullableDateISO8601Adapter.fromJson(reader)
                    mask0 = (mask0 and 0x02000000.inv())
                }
                26 -> {
                    validTimeUtc = this.nullableImmutableListOfNullableLongAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x04000000.inv())
                }
                27 -> {
                    visibility = this.nullableImmutableListOfNullableDoubleAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x08000000.inv())
                }
                28 -> {
                    windDirection = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x10000000.inv())
                }
                29 -> {
                    windDirectionCardinal = this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x20000000.inv())
                }
                30 -> {
                    windGust = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x40000000.inv())
                }
                31 -> {
                    windSpeed = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    // Bit 31 is the sign bit, so 0x80000000 cannot be written as a positive Int
                    // literal. Masking with 0x7FFFFFFF clears the same bit as and-ing with the
                    // inverse of 0x80000000. If windSpeed is the only key missing, mask0 ends as
                    // 0x80000000, which is Int.MIN_VALUE.
                    mask0 = (mask0 and 0x7FFFFFFF)
                }
                32 -> {
                    wxPhraseLong = this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    // Indices 32 and above roll over to mask1, starting again at bit 0. Reading
                    // wxPhraseLong takes mask1 from -1 to -2.
                    mask1 = (mask1 and 0x00000001.inv())
                }
                33 -> {
                    wxPhraseShort = this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask1 = (mask1 and 0x00000002.inv())
                }
                34 -> {
                    wxSeverity = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    // With all three keys 32 to 34 read, mask1 is -1 and not 7, which is -8 in
                    // binary …11111000. That is the value tested after the loop.
                    mask1 = (mask1 and 0x00000004.inv())
                }
            }
        }
        // Consumes the closing brace. Any error in a nested value will already have thrown before
        // this point, so no object is built from a partly read input.
        reader.endObject()

        // This test passes only when all 35 keys were read: mask0 has every bit cleared, giving 0,
        // and mask1 has bits 0 to 2 cleared, giving -8. For example, a missing wxSeverity leaves
        // mask1 at -4, and a missing cloudCeiling leaves mask0 at 1, so either sends the read to
        // the defaults path.
        if (mask0 == 0 && mask1 == -8) {
            // Each cast only changes the static type from a list of nullable elements to a list of
            // non-null ones. Because of type erasure, no element is checked at runtime, so
            // whatever the list adapter produced is passed through unchanged.
            return HistoricalHourlyForecastInstanceData(
                    cloudCeiling = (cloudCeiling as ImmutableList<Int>?),
                    dayOfWeek = (dayOfWeek as ImmutableList<String>?),
                    dayOrNight = (dayOrNight as ImmutableList<String>?),
                    expirationTimeUtc = (expirationTimeUtc as ImmutableList<Long>?),
                    iconCode = (iconCode as ImmutableList<Int>?),
                    iconCodeExtend = (iconCodeExtend as ImmutableList<Int>?),
                    precip24Hour = (precip24Hour as ImmutableList<Double>?),
                    pressureAltimeter = (pressureAltimeter as ImmutableList<Double>?),
                    pressureChange = (pressureChange as ImmutableList<Double>?),
                    pressureMeanSeaLevel = (pressureMeanSeaLevel as ImmutableList<Double>?),
                    pressureTendencyCode = (pressureTendencyCode as ImmutableList<Int>?),
                    pressureTendencyTrend = (pressureTendencyTrend as ImmutableList<String>?),
                    relativeHumidity = (relativeHumidity as ImmutableList<Int>?),
                    snow24Hour = (snow24Hour as ImmutableList<Double>?),
                    sunriseTimeLocal = (sunriseTimeLocal as ImmutableList<String>?),
                    sunriseTimeUtc = (sunriseTimeUtc as ImmutableList<Long>?),
                    sunsetTimeLocal = (sunsetTimeLocal as ImmutableList<String>?),
                    sunsetTimeUtc = (sunsetTimeUtc as ImmutableList<Long>?),
                    temperature = (temperature as ImmutableList<Int>?),
                    temperatureDewPoint = (temperatureDewPoint as ImmutableList<Int>?),
                    temperatureFeelsLike = (temperatureFeelsLike as ImmutableList<Int>?),
                    temperatureHeatIndex = (temperatureHeatIndex as ImmutableList<Int>?),
                    temperatureWindChill = (temperatureWindChill as ImmutableList<Int>?),
                    uvDescription = (uvDescription as ImmutableList<String>?),
                    uvIndex = (uvIndex as ImmutableList<Int>?),
                    validTimeLocal = (validTimeLocal as ImmutableList<DateISO8601>?),
                    validTimeUtc = (validTimeUtc as ImmutableList<Long>?),
                    visibility = (visibility as ImmutableList<Double>?),
                    windDirection = (windDirection as ImmutableList<Int>?),
                    windDirectionCardinal = (windDirectionCardinal as ImmutableList<String>?),
                    windGust = (windGust as ImmutableList<Int>?),
                    windSpeed = (windSpeed as ImmutableList<Int>?),
                    wxPhraseLong = (wxPhraseLong as ImmutableList<String>?),
                    wxPhraseShort = (wxPhraseShort as ImmutableList<String>?),
                    wxSeverity = (wxSeverity as ImmutableList<Int>?)
            )
        } else {
            // 35 list parameters, two default masks and the default-constructor marker
            val localConstructor: Constructor<HistoricalHourlyForecastInstanceData> = this.constructorRef ?: HistoricalHourlyForecastInstanceData::class.java.getDeclaredConstructor(
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor looked up above takes the 35 lists, then the two masks as primitive
            // ints, then a marker parameter that is given null. A set bit tells the constructor to
            // ignore the argument in that position and use the declared default. Unset fields are
            // passed here as null only to fill their slots. Reflection also returns an untyped
            // result and wraps any exception the constructor throws.
            val result = localConstructor.newInstance(
                    cloudCeiling,
                    dayOfWeek,
                    dayOrNight,
                    expirationTimeUtc,
                    iconCode,
                    iconCodeExtend,
                    precip24Hour,
                    pressureAltimeter,
                    pressureChange,
                    pressureMeanSeaLevel,
                    pressureTendencyCode,
                    pressureTendencyTrend,
                    relativeHumidity,
                    snow24Hour,
                    sunriseTimeLocal,
                    sunriseTimeUtc,
                    sunsetTimeLocal,
                    sunsetTimeUtc,
                    temperature,
                    temperatureDewPoint,
                    temperatureFeelsLike,
                    temperatureHeatIndex,
                    temperatureWindChill,
                    uvDescription,
                    uvIndex,
                    validTimeLocal,
                    validTimeUtc,
                    visibility,
                    windDirection,
                    windDirectionCardinal,
                    windGust,
                    windSpeed,
                    wxPhraseLong,
                    wxPhraseShort,
                    wxSeverity,
                    mask0,
                    mask1,
                    null // DefaultConstructorMarker
            )
            // The instance built through reflection is returned the same way as the direct call.
            // Both paths yield the same type, so callers cannot tell which one ran.
            return result
        }
    }
}
