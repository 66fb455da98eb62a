/*
 * Converts FifteenMinuteForecastInstanceData to and from JSON objects whose sixteen names are
 * matched by index through options. fromJson reads each known name with the list adapter for its
 * element type and clears one bit of a mask for each name it sees. When all sixteen were seen it
 * calls the primary constructor; otherwise it passes the mask to Kotlin's synthetic defaults
 * constructor, which is found once by reflection and cached in constructorRef. toJson writes the
 * same sixteen names in the same order from the object's properties.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.ImmutableList
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter generated for [FifteenMinuteForecastInstanceData].
 *
 * Every property is a nullable list of nullable elements, read and written
 * through one adapter per element type.
 */
public class FifteenMinuteForecastInstanceDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FifteenMinuteForecastInstanceData>() {

    /**
     * selectName returns a name's position in this list, so this order fixes both the when branch
     * and the mask bit for each name: position i clears bit 2^i, so precipRate at position 4
     * clears 16.
     */
    private val options = JsonReader.Options.of(
        "dayOfWeek",
        "iconCode",
        "iconCodeExtend",
        "precipChance",
        "precipRate",
        "precipType",
        "relativeHumidity",
        "snowRate",
        "temperature",
        "temperatureFeelsLike",
        "validTimeLocal",
        "windDirection",
        "windDirectionCardinal",
        "windSpeed",
        "wxPhraseLong",
        "wxSeverity",
    )

    /**
     * One adapter per element type is shared by every property of that type; the last argument
     * names only the first property that uses it.
     */
    private val stringListAdapter: JsonAdapter<ImmutableList<String?>> = moshi.adapter(
        Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(), "dayOfWeek"
    )
    /**
     * Int::class.javaObjectType asks for the boxed Integer element type, so list elements may be
     * null; Double::class.javaObjectType below does the same.
     */
    private val intListAdapter: JsonAdapter<ImmutableList<Int?>> = moshi.adapter(
        Types.newParameterizedType(ImmutableList::class.java, Int::class.javaObjectType), emptySet(), "iconCode"
    )
    private val doubleListAdapter: JsonAdapter<ImmutableList<Double?>> = moshi.adapter(
        Types.newParameterizedType(ImmutableList::class.java, Double::class.javaObjectType), emptySet(), "precipRate"
    )
    private val dateListAdapter: JsonAdapter<ImmutableList<DateISO8601?>> = moshi.adapter(
        Types.newParameterizedType(ImmutableList::class.java, DateISO8601::class.java), emptySet(), "validTimeLocal"
    )

    @Volatile
    private var constructorRef: Constructor<FifteenMinuteForecastInstanceData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FifteenMinuteForecastInstanceData)"

    override fun fromJson(reader: JsonReader): FifteenMinuteForecastInstanceData {
        reader.beginObject()
        // Starts with all 32 bits set; each name read clears its bit, so after the loop a set bit
        // among the low sixteen marks a property absent from the JSON.
        var mask = -1
        var dayOfWeek: ImmutableList<String?>? = null
        var iconCode: ImmutableList<Int?>? = null
        var iconCodeExtend: ImmutableList<Int?>? = null
        var precipChance: ImmutableList<Int?>? = null
        var precipRate: ImmutableList<Double?>? = null
        var precipType: ImmutableList<String?>? = null
        var relativeHumidity: ImmutableList<Int?>? = null
        var snowRate: ImmutableList<Double?>? = null
        var temperature: ImmutableList<String?>? = null
        var temperatureFeelsLike: ImmutableList<Int?>? = null
        var validTimeLocal: ImmutableList<DateISO8601?>? = null
        var windDirection: ImmutableList<Int?>? = null
        var windDirectionCardinal: ImmutableList<String?>? = null
        var windSpeed: ImmutableList<Int?>? = null
        var wxPhraseLong: ImmutableList<String?>? = null
        var wxSeverity: ImmutableList<Int?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // The bit is cleared whenever the name appears, whatever value the adapter
                // returns, so a name that is present never falls back to the constructor default.
                0 -> { dayOfWeek = stringListAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { iconCode = intListAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { iconCodeExtend = intListAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { precipChance = intListAdapter.fromJson(reader); mask = mask and 8.inv() }
                4 -> { precipRate = doubleListAdapter.fromJson(reader); mask = mask and 16.inv() }
                5 -> { precipType = stringListAdapter.fromJson(reader); mask = mask and 32.inv() }
                6 -> { relativeHumidity = intListAdapter.fromJson(reader); mask = mask and 64.inv() }
                7 -> { snowRate = doubleListAdapter.fromJson(reader); mask = mask and 128.inv() }
                8 -> { temperature = stringListAdapter.fromJson(reader); mask = mask and 256.inv() }
                9 -> { temperatureFeelsLike = intListAdapter.fromJson(reader); mask = mask and 512.inv() }
                10 -> { validTimeLocal = dateListAdapter.fromJson(reader); mask = mask and 1024.inv() }
                11 -> { windDirection = intListAdapter.fromJson(reader); mask = mask and 2048.inv() }
                12 -> { windDirectionCardinal = stringListAdapter.fromJson(reader); mask = mask and 4096.inv() }
                13 -> { windSpeed = intListAdapter.fromJson(reader); mask = mask and 8192.inv() }
                14 -> { wxPhraseLong = stringListAdapter.fromJson(reader); mask = mask and 16384.inv() }
                15 -> { wxSeverity = intListAdapter.fromJson(reader); mask = mask and 32768.inv() }
                else -> {}
            }
        }
        // Runs only after hasNext reports no more names, and leaves the reader positioned after
        // this object for any enclosing adapter.
        reader.endObject()
        // All sixteen properties present: call the primary constructor directly.
        if (mask == -65536) {
            // -65536 is -1 with its low sixteen bits cleared (0xFFFF0000); if only dayOfWeek and
            // iconCode had arrived, the mask would end in 0xFFFC and this branch would be skipped.
            // These casts change only the static element type, and nothing checks the elements.
            return FifteenMinuteForecastInstanceData(
                dayOfWeek = (dayOfWeek as ImmutableList<String>?),
                iconCode = (iconCode as ImmutableList<Int>?),
                iconCodeExtend = (iconCodeExtend as ImmutableList<Int>?),
                precipChance = (precipChance as ImmutableList<Int>?),
                precipRate = (precipRate as ImmutableList<Double>?),
                precipType = (precipType as ImmutableList<String>?),
                relativeHumidity = (relativeHumidity as ImmutableList<Int>?),
                snowRate = (snowRate as ImmutableList<Double>?),
                temperature = (temperature as ImmutableList<String>?),
                temperatureFeelsLike = (temperatureFeelsLike as ImmutableList<Int>?),
                validTimeLocal = (validTimeLocal as ImmutableList<DateISO8601>?),
                windDirection = (windDirection as ImmutableList<Int>?),
                windDirectionCardinal = (windDirectionCardinal as ImmutableList<String>?),
                windSpeed = (windSpeed as ImmutableList<Int>?),
                wxPhraseLong = (wxPhraseLong as ImmutableList<String>?),
                wxSeverity = (wxSeverity as ImmutableList<Int>?),
            )
        }
        // Otherwise use the synthetic defaults constructor; set mask bits mark absent properties.
        val ctor = constructorRef ?: run {
            // These are the defaults constructor's parameter types: the sixteen lists, then the
            // int bit mask, then the marker type that separates its signature from the primary
            // constructor's. Each list is declared as raw ImmutableList because generic arguments
            // are erased.
            val cs: Array<Class<*>> = arrayOf(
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
                Util.DEFAULT_CONSTRUCTOR_MARKER!!,
            )
            // The array must stay in step with the data class's parameter list, or
            // getDeclaredConstructor throws NoSuchMethodException.
            FifteenMinuteForecastInstanceData::class.java.getDeclaredConstructor(*cs)
                .also { constructorRef = it }
        }
        // Absent properties arrive as null, but their set mask bits make the constructor use the
        // declared defaults instead; the trailing null fills the marker parameter. Exceptions from
        // the constructor come back wrapped by reflection.
        return ctor.newInstance(
            dayOfWeek,
            iconCode,
            iconCodeExtend,
            precipChance,
            precipRate,
            precipType,
            relativeHumidity,
            snowRate,
            temperature,
            temperatureFeelsLike,
            validTimeLocal,
            windDirection,
            windDirectionCardinal,
            windSpeed,
            wxPhraseLong,
            wxSeverity,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: FifteenMinuteForecastInstanceData?) {
        if (value_ == null) {
            // A null value is rejected here; with nullSafe() the wrapper writes JSON null before
            // this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All sixteen names are written every time, null lists included, in the same order as
        // options; how a null list appears depends on the list adapter and the writer.
        writer.name("dayOfWeek"); stringListAdapter.toJson(writer, value_.dayOfWeek)
        writer.name("iconCode"); intListAdapter.toJson(writer, value_.iconCode)
        writer.name("iconCodeExtend"); intListAdapter.toJson(writer, value_.iconCodeExtend)
        writer.name("precipChance"); intListAdapter.toJson(writer, value_.precipChance)
        writer.name("precipRate"); doubleListAdapter.toJson(writer, value_.precipRate)
        writer.name("precipType"); stringListAdapter.toJson(writer, value_.precipType)
        writer.name("relativeHumidity"); intListAdapter.toJson(writer, value_.relativeHumidity)
        writer.name("snowRate"); doubleListAdapter.toJson(writer, value_.snowRate)
        writer.name("temperature"); stringListAdapter.toJson(writer, value_.temperature)
        writer.name("temperatureFeelsLike"); intListAdapter.toJson(writer, value_.temperatureFeelsLike)
        writer.name("validTimeLocal"); dateListAdapter.toJson(writer, value_.validTimeLocal)
        writer.name("windDirection"); intListAdapter.toJson(writer, value_.windDirection)
        writer.name("windDirectionCardinal"); stringListAdapter.toJson(writer, value_.windDirectionCardinal)
        writer.name("windSpeed"); intListAdapter.toJson(writer, value_.windSpeed)
        writer.name("wxPhraseLong"); stringListAdapter.toJson(writer, value_.wxPhraseLong)
        writer.name("wxSeverity"); intListAdapter.toJson(writer, value_.wxSeverity)
        writer.endObject()
    }
}
