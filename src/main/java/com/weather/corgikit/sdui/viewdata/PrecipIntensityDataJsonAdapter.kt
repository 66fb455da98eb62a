/*
 * Converts PrecipIntensityData to and from a JSON object with Moshi, reusing member adapters
 * fetched once when the adapter is built. fromJson accepts keys in any order, records which
 * properties it saw in a bit mask, then builds the object through the primary constructor or, if
 * any key was absent, through a cached defaults constructor found by reflection. toJson writes all
 * six properties back in a fixed order.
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

class PrecipIntensityDataJsonAdapter(moshi: Moshi) : JsonAdapter<PrecipIntensityData>() {
    /**
     * The order of these names sets the index selectName returns; the when branches and mask bits
     * in fromJson depend on it, so reordering means updating both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("validTimeLocal", "precipRate", "precipType", "lightLabel", "heavyLabel", "liveLabel")
    private val listOfDateISO8601Adapter: JsonAdapter<List<DateISO8601>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DateISO8601::class.java), emptySet(), "validTimeLocal")
    /**
     * Double::class.javaObjectType asks for boxed Double elements, since generic list elements
     * cannot be primitive doubles.
     */
    private val listOfListOfDoubleAdapter: JsonAdapter<List<List<Double>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Double::class.javaObjectType)), emptySet(), "precipRate")
    private val listOfListOfStringAdapter: JsonAdapter<List<List<String>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "precipType")
    /**
     * One String adapter is shared by all three labels.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "lightLabel")

    @Volatile
    private var constructorRef: Constructor<PrecipIntensityData>? = null

    override fun toString(): String {
        // The capacity of 41 equals the length of the fixed text.
        return buildString(41) { append("GeneratedJsonAdapter(PrecipIntensityData)") }
    }

    override fun fromJson(reader: JsonReader): PrecipIntensityData {
        reader.beginObject()

        var validTimeLocal: List<DateISO8601>? = null
        var precipRate: List<List<Double>>? = null
        var precipType: List<List<String>>? = null
        var lightLabel: String? = null
        var heavyLabel: String? = null
        var liveLabel: String? = null

        // each bit still set marks a property left at its default value
        var mask = -1

        while (reader.hasNext()) {
            // selectName returns the option index for a known key or -1 for any other key; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws a JsonDataException instead of falling back to
                    // the default.
                    validTimeLocal = listOfDateISO8601Adapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("validTimeLocal", "validTimeLocal", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    precipRate = listOfListOfDoubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("precipRate", "precipRate", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    precipType = listOfListOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("precipType", "precipType", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    lightLabel = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lightLabel", "lightLabel", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    heavyLabel = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("heavyLabel", "heavyLabel", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    liveLabel = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("liveLabel", "liveLabel", reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -64 is -1 with its low six bits cleared, meaning all six keys were read. For example,
        // JSON with only precipRate leaves the mask at -3, so the else branch runs.
        return if (mask == -64) {
            PrecipIntensityData(
                validTimeLocal as List<DateISO8601>,
                precipRate as List<List<Double>>,
                precipType as List<List<String>>,
                lightLabel as String,
                heavyLabel as String,
                liveLabel as String
            )
        } else {
            // The extra Int and marker parameters select Kotlin's synthetic defaults constructor.
            val ctor = constructorRef ?: PrecipIntensityData::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Bits still set in mask make that constructor use the declared default for each
            // matching null argument; the trailing null fills the marker slot.
            ctor.newInstance(
                validTimeLocal,
                precipRate,
                precipType,
                lightLabel,
                heavyLabel,
                liveLabel,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PrecipIntensityData?) {
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Every property is written, defaults included, in the same order as the options list, so
        // the output always has all six keys.
        writer.beginObject()
        writer.name("validTimeLocal")
        listOfDateISO8601Adapter.toJson(writer, value.validTimeLocal)
        writer.name("precipRate")
        listOfListOfDoubleAdapter.toJson(writer, value.precipRate)
        writer.name("precipType")
        listOfListOfStringAdapter.toJson(writer, value.precipType)
        writer.name("lightLabel")
        stringAdapter.toJson(writer, value.lightLabel)
        writer.name("heavyLabel")
        stringAdapter.toJson(writer, value.heavyLabel)
        writer.name("liveLabel")
        stringAdapter.toJson(writer, value.liveLabel)
        writer.endObject()
    }
}
