/*
 * Converts HourlyForecastInstanceData to and from a JSON object of 29 keys, each holding a list or
 * null. fromJson matches each key to its index in options and decodes the value with one of five
 * shared list adapters, chosen by element type. It then clears that key's bit in mask0. When all
 * 29 keys were read, it calls the primary constructor directly. Otherwise it calls Kotlin's
 * default-argument constructor by reflection, caching it in constructorRef, and passes mask0 so
 * missing keys take their declared defaults. toJson writes every key in the same order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601
import java.io.IOException
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList

/**
 *  [JsonAdapter] for [HourlyForecastInstanceData].
 */
@Suppress("unused")
public class HourlyForecastInstanceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HourlyForecastInstanceData>() {
    /**
     * The position of each name here is the index selectName returns, and it must match the when
     * branches 0 to 28 and their mask bits (1 shl index). Reordering, adding or removing a name
     * means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cloudCover", "dayOfWeek", "dayOrNight", "expirationTimeUtc", "iconCode",
        "iconCodeExtend", "precipChance", "precipType", "pressureMeanSeaLevel",
        "qpf", "qpfSnow", "relativeHumidity", "temperature", "temperatureDewPoint",
        "temperatureFeelsLike", "temperatureHeatIndex", "temperatureWindChill",
        "uvDescription", "uvIndex", "validTimeLocal", "validTimeUtc",
        "visibility", "windDirection", "windDirectionCardinal", "windGust",
        "windSpeed", "wxPhraseLong", "wxPhraseShort", "wxSeverity")

    /**
     * Int list adapter shared by the ten Int-list properties. The boxed element type lets the list
     * hold nulls. The last argument is only a property name for Moshi's error messages. Moshi must
     * be able to supply an adapter for ImmutableList, or building this class throws.
     */
    private val nullableImmutableListOfNullableIntAdapter:
        JsonAdapter<ImmutableList<Int?>?> = moshi.adapter(Types.newParameterizedType(
            ImmutableList::class.java,
            Int::class.javaObjectType
        ), emptySet(), "cloudCover")

    /**
     * String list adapter shared by dayOfWeek, dayOrNight, precipType, uvDescription,
     * windDirectionCardinal, wxPhraseLong and wxPhraseShort.
     */
    private val nullableImmutableListOfNullableStringAdapter:
        JsonAdapter<ImmutableList<String?>?> = moshi.adapter(Types.newParameterizedType(
            ImmutableList::class.java,
            String::class.java
        ), emptySet(), "dayOfWeek")

    /**
     * Long list adapter shared by expirationTimeUtc and validTimeUtc.
     */
    private val nullableImmutableListOfNullableLongAdapter:
        JsonAdapter<ImmutableList<Long?>?> = moshi.adapter(Types.newParameterizedType(
            ImmutableList::class.java,
            Long::class.javaObjectType
        ), emptySet(), "expirationTimeUtc")

    /**
     * Double list adapter shared by pressureMeanSeaLevel, qpf, qpfSnow and visibility.
     */
    private val nullableImmutableListOfNullableDoubleAdapter:
        JsonAdapter<ImmutableList<Double?>?> = moshi.adapter(Types.newParameterizedType(
            ImmutableList::class.java,
            Double::class.javaObjectType
        ), emptySet(), "pressureMeanSeaLevel")

    /**
     * Used only for validTimeLocal. How each element is parsed depends on whatever adapter the
     * Moshi instance has for DateISO8601.
     */
    private val nullableImmutableListOfNullableDateISO8601Adapter:
        JsonAdapter<ImmutableList<DateISO8601?>?> = moshi.adapter(Types.newParameterizedType(
            ImmutableList::class.java,
            DateISO8601::class.java
        ), emptySet(), "validTimeLocal")

    /**
     * Cache of the reflective default-argument constructor, filled on the first parse that lacks a
     * key. Volatile makes a stored value visible to other threads. Two threads racing only repeat
     * the same lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<HourlyForecastInstanceData>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(HourlyForecastInstanceData)"
    }

    /**
     * Every local starts as null. A key that appears twice keeps its last value, and clearing its
     * bit again changes nothing.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): HourlyForecastInstanceData {
        var cloudCover: ImmutableList<Int?>? = null
        var dayOfWeek: ImmutableList<String?>? = null
        var dayOrNight: ImmutableList<String?>? = null
        var expirationTimeUtc: ImmutableList<Long?>? = null
        var iconCode: ImmutableList<Int?>? = null
        var iconCodeExtend: ImmutableList<Int?>? = null
        var precipChance: ImmutableList<Int?>? = null
        var precipType: ImmutableList<String?>? = null
        var pressureMeanSeaLevel: ImmutableList<Double?>? = null
        var qpf: ImmutableList<Double?>? = null
        var qpfSnow: ImmutableList<Double?>? = null
        var relativeHumidity: ImmutableList<Int?>? = null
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

        // All 32 bits start set, and each key read clears bit i. For example, reading only
        // cloudCover (bit 0) and temperature (bit 12) leaves -1 with bits 0 and 12 cleared. A set
        // bit later means "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the list.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, so extra fields in
                    // the payload do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null still clears the bit, so the property receives null
                    // rather than its default. Only a key that is absent from the JSON falls back
                    // to the default.
                    cloudCover = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()

                }

                1 -> {
                    dayOfWeek = this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()

                }

                2 -> {
                    dayOrNight = this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()

                }

                3 -> {
                    expirationTimeUtc = this.nullableImmutableListOfNullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()

                }

                4 -> {
                    iconCode = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()

                }

                5 -> {
                    iconCodeExtend = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()

                }

                6 -> {
                    precipChance = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()

                }

                7 -> {
                    precipType = this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()

                }

                8 -> {
                    pressureMeanSeaLevel = this.nullableImmutableListOfNullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()

                }

                9 -> {
                    qpf = this.nullableImmutableListOfNullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()

                }

                10 -> {
                    qpfSnow = this.nullableImmutableListOfNullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()

                }

                11 -> {
                    relativeHumidity = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()

                }

                12 -> {
                    temperature = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()

                }

                13 -> {
                    temperatureDewPoint = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()

                }

                14 -> {
                    temperatureFeelsLike = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()

                }

                15 -> {
                    temperatureHeatIndex = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()

                }

                16 -> {
                    temperatureWindChill = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()

                }

                17 -> {
                    uvDescription = this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()

                }

                18 -> {
                    uvIndex = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()

                }

                19 -> {
                    validTimeLocal = this.nullableImmutableListOfNullableDateISO8601Adapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()

                }

                20 -> {
                    validTimeUtc = this.nullableImmutableListOfNullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()

                }

                21 -> {
                    visibility = this.nullableImmutableListOfNullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()

                }

                22 -> {
                    windDirection = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv()

                }

                23 -> {
                    windDirectionCardinal = this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv()

                }

                24 -> {
                    windGust = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 16777216.inv()

                }

                25 -> {
                    windSpeed = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 33554432.inv()

                }

                26 -> {
                    wxPhraseLong = this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 67108864.inv()

                }

                27 -> {
                    wxPhraseShort = this.nullableImmutableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 134217728.inv()

                }

                28 -> {
                    wxSeverity = this.nullableImmutableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 268435456.inv()

                }
            }
        }
        reader.endObject()
        // 0xE0000000 leaves only bits 29 to 31 set. That is -1 with bits 0 to 28 cleared, which
        // holds only when all 29 keys were read. In that case no defaults are needed and the
        // constructor is called directly.
        if (mask0 == 0xE0000000.toInt()) {
            // These casts drop element nullability without checking any element. A null inside a
            // JSON array therefore reaches the object as a null element of a list typed non-null.
            return HourlyForecastInstanceData(
                (cloudCover as ImmutableList<Int>?),
                (dayOfWeek as ImmutableList<String>?),
                (dayOrNight as ImmutableList<String>?),
                (expirationTimeUtc as ImmutableList<Long>?),
                (iconCode as ImmutableList<Int>?),
                (iconCodeExtend as ImmutableList<Int>?),
                (precipChance as ImmutableList<Int>?),
                (precipType as ImmutableList<String>?),
                (pressureMeanSeaLevel as ImmutableList<Double>?),
                (qpf as ImmutableList<Double>?),
                (qpfSnow as ImmutableList<Double>?),
                (relativeHumidity as ImmutableList<Int>?),
                (temperature as ImmutableList<Int>?),
                (temperatureDewPoint as ImmutableList<Int>?),
                (temperatureFeelsLike as ImmutableList<Int>?),
                (temperatureHeatIndex as ImmutableList<Int>?),
                (temperatureWindChill as ImmutableList<Int>?),
                (uvDescription as ImmutableList<String>?),
                (uvIndex as ImmutableList<Int>?),
                (validTimeLocal as ImmutableList<DateISO8601>?),
                (validTimeUtc as ImmutableList<Long>?),
                (visibility as ImmutableList<Double>?),
                (windDirection as ImmutableList<Int>?),
                (windDirectionCardinal as ImmutableList<String>?),
                (windGust as ImmutableList<Int>?),
                (windSpeed as ImmutableList<Int>?),
                (wxPhraseLong as ImmutableList<String>?),
                (wxPhraseShort as ImmutableList<String>?),
                (wxSeverity as ImmutableList<Int>?))
        } else {
            // Reads the volatile field once so the null check and the later use see the same
            // value.
            val localConstructor: Constructor<HourlyForecastInstanceData>? = this.constructorRef
            // Looks up the constructor Kotlin adds for default parameter values: the 29 list
            // parameters, an Int bitmask, and a marker parameter. getDeclaredConstructor throws
            // NoSuchMethodException if HourlyForecastInstanceData declares no defaults. Any
            // constructor found is stored in constructorRef for later calls.
            val constructor = localConstructor ?: HourlyForecastInstanceData::class.java.getDeclaredConstructor(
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
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // mask0 tells the constructor which parameters to replace with defaults: a set bit
            // means the key was absent. The trailing null fills the marker slot. An exception
            // thrown inside the constructor arrives wrapped in InvocationTargetException.
            return constructor.newInstance(
                cloudCover,
                dayOfWeek,
                dayOrNight,
                expirationTimeUtc,
                iconCode,
                iconCodeExtend,
                precipChance,
                precipType,
                pressureMeanSeaLevel,
                qpf,
                qpfSnow,
                relativeHumidity,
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
                null)
        }
    }

    /**
     * Rejects a null value with NullPointerException. Callers who need to write null must use the
     * nullSafe() wrapper that the message names.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: HourlyForecastInstanceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every one of the 29 keys, even when a list is null. How a null list is emitted is
        // left to the list adapter and the writer. Writing every key means output re-read by
        // fromJson takes the direct-constructor path.
        writer.beginObject()
        writer.name("cloudCover")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.cloudCover)
        writer.name("dayOfWeek")
        this.nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.dayOfWeek)
        writer.name("dayOrNight")
        this.nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.dayOrNight)
        writer.name("expirationTimeUtc")
        this.nullableImmutableListOfNullableLongAdapter.toJson(writer, value_.expirationTimeUtc)
        writer.name("iconCode")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.iconCode)
        writer.name("iconCodeExtend")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.iconCodeExtend)
        writer.name("precipChance")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.precipChance)
        writer.name("precipType")
        this.nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.precipType)
        writer.name("pressureMeanSeaLevel")
        this.nullableImmutableListOfNullableDoubleAdapter.toJson(writer, value_.pressureMeanSeaLevel)
        writer.name("qpf")
        this.nullableImmutableListOfNullableDoubleAdapter.toJson(writer, value_.qpf)
        writer.name("qpfSnow")
        this.nullableImmutableListOfNullableDoubleAdapter.toJson(writer, value_.qpfSnow)
        writer.name("relativeHumidity")
        this.nullableImmutableListOfNullableIntAdapter.toJson(writer, value_.relativeHumidity)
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
        // Closes the object only after all 29 name/value pairs are written, in the same order as
        // options.
        writer.endObject()
    }
}
