/*
 * Converts AstronomyInstanceData to and from a JSON object with twenty list-valued keys, each
 * required and non-null. Four list adapters, one for each element type (DateISO8601, Int, String,
 * Long), are built once from the Moshi instance and shared by every field of that type. fromJson
 * scans the object in any key order and collects each field into a nullable local. It builds the
 * instance only after the whole object has been consumed, so a missing key is reported once
 * reading is complete. toJson writes all twenty keys in the same order as the options list.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601

class AstronomyInstanceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AstronomyInstanceData>() {
    /**
     * The position of each name here is its branch number in fromJson: civilDawnTimeLocal is 0,
     * lunarPhaseCode is 2 and zenithTimeUTC is 19. Adding, removing or reordering a name shifts
     * every later index, so the when branches must be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("civilDawnTimeLocal", "civilDuskTimeLocal",
        "lunarPhaseCode", "lunarPhaseDescription", "moonRiseIconCode", "moonSetIconCode", "moonriseTimeLocal", "moonsetTimeLocal",
        "moonriseTimeUTC", "moonsetTimeUTC", "nauticalDawnTimeLocal", "nauticalDawnTimeUTC", "nauticalDuskTimeLocal", "nauticalDuskTimeUTC",
        "sunriseTimeLocal", "sunriseTimeUTC", "sunsetTimeLocal", "sunsetTimeUTC", "zenithTimeLocal", "zenithTimeUTC",)

    /**
     * Serves the nine fields ending in Local (civil, moon, nautical, sun and zenith times). Each
     * list element is decoded by whatever adapter the Moshi instance holds for DateISO8601.
     */
    private val listOfNullableDateISO8601Adapter: JsonAdapter<List<DateISO8601>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DateISO8601::class.java), emptySet(), "civilDawnTimeLocal")

    /**
     * Int::class.javaObjectType gives the boxed Integer class, which a parameterized List type
     * needs. This single adapter is shared by lunarPhaseCode and both moon icon code fields.
     */
    private val listOfNullableIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "lunarPhaseCode")

    /**
     * Used only for lunarPhaseDescription.
     */
    private val listOfNullableStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "lunarPhaseDescription")

    /**
     * Serves the seven fields ending in UTC, and uses the boxed Long class as the List type
     * argument for the same reason as the Int adapter.
     */
    private val listOfNullableLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "moonriseTimeUTC")

    /**
     * Reads one JSON object into AstronomyInstanceData, throwing when a listed key has a null
     * value or is absent.
     */
    override fun fromJson(reader: JsonReader): AstronomyInstanceData {
        // Null here means the key has not been read yet. No field has a default, so each one must
        // be non-null before the constructor call.
        var civilDawnTimeLocal: List<DateISO8601>? = null
        var civilDuskTimeLocal: List<DateISO8601>? = null
        var lunarPhaseCode: List<Int>? = null
        var lunarPhaseDescription: List<String>? = null
        var moonRiseIconCode: List<Int>? = null
        var moonSetIconCode: List<Int>? = null
        var moonriseTimeLocal: List<DateISO8601>? = null
        var moonsetTimeLocal: List<DateISO8601>? = null
        var moonriseTimeUTC: List<Long>? = null
        var moonsetTimeUTC: List<Long>? = null
        var nauticalDawnTimeLocal: List<DateISO8601>? = null
        var nauticalDawnTimeUTC: List<Long>? = null
        var nauticalDuskTimeLocal: List<DateISO8601>? = null
        var nauticalDuskTimeUTC: List<Long>? = null
        var sunriseTimeLocal: List<DateISO8601>? = null
        var sunriseTimeUTC: List<Long>? = null
        var sunsetTimeLocal: List<DateISO8601>? = null
        var sunsetTimeUTC: List<Long>? = null
        var zenithTimeLocal: List<DateISO8601>? = null
        var zenithTimeUTC: List<Long>? = null
        // beginObject requires the next token to be the start of an object, so a top-level array
        // or primitive fails before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index. For an unknown name it
            // returns -1 without consuming the name, which is why the -1 branch calls skipName
            // before skipValue.
            when (reader.selectName(this.options)) {
                // A JSON null for a listed key throws at once rather than being treated as absent.
                // An empty array is accepted and stored as an empty list. If a key repeats, the
                // later value overwrites the earlier one.
                0 -> civilDawnTimeLocal =
                    this.listOfNullableDateISO8601Adapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("civilDawnTimeLocal", "civilDawnTimeLocal", reader)

                1 -> civilDuskTimeLocal =
                    this.listOfNullableDateISO8601Adapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("civilDuskTimeLocal", "civilDuskTimeLocal", reader)

                // lunarPhaseCode, lunarPhaseDescription and the icon code lists are decoded
                // independently, and nothing here checks that their lengths match.
                2 -> lunarPhaseCode =
                    this.listOfNullableIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lunarPhaseCode", "lunarPhaseCode", reader)

                3 -> lunarPhaseDescription =
                    this.listOfNullableStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lunarPhaseDescription", "lunarPhaseDescription", reader)

                4 -> moonRiseIconCode =
                    this.listOfNullableIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("moonRiseIconCode", "moonRiseIconCode", reader)

                5 -> moonSetIconCode =
                    this.listOfNullableIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("moonSetIconCode", "moonSetIconCode", reader)

                6 -> moonriseTimeLocal =
                    this.listOfNullableDateISO8601Adapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("moonriseTimeLocal", "moonriseTimeLocal", reader)

                7 -> moonsetTimeLocal =
                    this.listOfNullableDateISO8601Adapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("moonsetTimeLocal", "moonsetTimeLocal", reader)

                // The UTC fields are read as lists of Long, so a JSON value such as [5, 6] decodes
                // to a two-element list.
                8 -> moonriseTimeUTC =
                    this.listOfNullableLongAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("moonriseTimeUTC", "moonriseTimeUTC", reader)

                9 -> moonsetTimeUTC =
                    this.listOfNullableLongAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("moonsetTimeUTC", "moonsetTimeUTC", reader)

                10 -> nauticalDawnTimeLocal =
                    this.listOfNullableDateISO8601Adapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nauticalDawnTimeLocal", "nauticalDawnTimeLocal", reader)

                11 -> nauticalDawnTimeUTC =
                    this.listOfNullableLongAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nauticalDawnTimeUTC", "nauticalDawnTimeUTC", reader)

                12 -> nauticalDuskTimeLocal =
                    this.listOfNullableDateISO8601Adapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nauticalDuskTimeLocal", "nauticalDuskTimeLocal", reader)

                13 -> nauticalDuskTimeUTC =
                    this.listOfNullableLongAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nauticalDuskTimeUTC", "nauticalDuskTimeUTC", reader)

                14 -> sunriseTimeLocal =
                    this.listOfNullableDateISO8601Adapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sunriseTimeLocal", "sunriseTimeLocal", reader)

                15 -> sunriseTimeUTC =
                    this.listOfNullableLongAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sunriseTimeUTC", "sunriseTimeUTC", reader)

                16 -> sunsetTimeLocal =
                    this.listOfNullableDateISO8601Adapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sunsetTimeLocal", "sunsetTimeLocal", reader)

                17 -> sunsetTimeUTC =
                    this.listOfNullableLongAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sunsetTimeUTC", "sunsetTimeUTC", reader)

                18 -> zenithTimeLocal =
                    this.listOfNullableDateISO8601Adapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("zenithTimeLocal", "zenithTimeLocal", reader)

                19 -> zenithTimeUTC =
                    this.listOfNullableLongAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("zenithTimeUTC", "zenithTimeUTC", reader)

                -1 -> {
                    // Discards the unknown name and its whole value, including any nested arrays
                    // or objects, so extra keys do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace. The required-field checks run only after this, so
        // a missing key is reported with the reader already past the object.
        reader.endObject()
        // Each elvis throws missingProperty for a key that never appeared. Named arguments are
        // evaluated in the order written, so if several keys are absent only the first in this
        // list is reported; for example, civilDawnTimeLocal is reported before civilDuskTimeLocal.
        return AstronomyInstanceData(
            civilDawnTimeLocal = (civilDawnTimeLocal ?: throw Util.missingProperty(
                "civilDawnTimeLocal", "civilDawnTimeLocal", reader
            )), civilDuskTimeLocal = (civilDuskTimeLocal ?: throw Util.missingProperty(
                "civilDuskTimeLocal", "civilDuskTimeLocal", reader
            )), lunarPhaseCode = (lunarPhaseCode ?: throw Util.missingProperty(
                "lunarPhaseCode", "lunarPhaseCode", reader
            )), lunarPhaseDescription = (lunarPhaseDescription ?: throw Util.missingProperty(
                "lunarPhaseDescription", "lunarPhaseDescription", reader
            )), moonRiseIconCode = (moonRiseIconCode ?: throw Util.missingProperty(
                "moonRiseIconCode", "moonRiseIconCode", reader
            )), moonSetIconCode = (moonSetIconCode ?: throw Util.missingProperty(
                "moonSetIconCode", "moonSetIconCode", reader
            )), moonriseTimeLocal = (moonriseTimeLocal ?: throw Util.missingProperty(
                "moonriseTimeLocal", "moonriseTimeLocal", reader
            )), moonsetTimeLocal = (moonsetTimeLocal ?: throw Util.missingProperty(
                "moonsetTimeLocal", "moonsetTimeLocal", reader
            )), moonriseTimeUTC = (moonriseTimeUTC ?: throw Util.missingProperty(
                "moonriseTimeUTC", "moonriseTimeUTC", reader
            )), moonsetTimeUTC = (moonsetTimeUTC ?: throw Util.missingProperty(
                "moonsetTimeUTC", "moonsetTimeUTC", reader
            )), nauticalDawnTimeLocal = (nauticalDawnTimeLocal ?: throw Util.missingProperty(
                "nauticalDawnTimeLocal", "nauticalDawnTimeLocal", reader
            )), nauticalDawnTimeUTC = (nauticalDawnTimeUTC ?: throw Util.missingProperty(
                "nauticalDawnTimeUTC", "nauticalDawnTimeUTC", reader
            )), nauticalDuskTimeLocal = (nauticalDuskTimeLocal ?: throw Util.missingProperty(
                "nauticalDuskTimeLocal", "nauticalDuskTimeLocal", reader
            )), nauticalDuskTimeUTC = (nauticalDuskTimeUTC ?: throw Util.missingProperty(
                "nauticalDuskTimeUTC", "nauticalDuskTimeUTC", reader
            )), sunriseTimeLocal = (sunriseTimeLocal ?: throw Util.missingProperty(
                "sunriseTimeLocal", "sunriseTimeLocal", reader
            )), sunriseTimeUTC = (sunriseTimeUTC ?: throw Util.missingProperty(
                "sunriseTimeUTC", "sunriseTimeUTC", reader
            )), sunsetTimeLocal = (sunsetTimeLocal ?: throw Util.missingProperty(
                "sunsetTimeLocal", "sunsetTimeLocal", reader
            )), sunsetTimeUTC = (sunsetTimeUTC ?: throw Util.missingProperty(
                "sunsetTimeUTC", "sunsetTimeUTC", reader
            )), zenithTimeLocal = (zenithTimeLocal ?: throw Util.missingProperty(
                "zenithTimeLocal", "zenithTimeLocal", reader
            )), zenithTimeUTC = (zenithTimeUTC ?: throw Util.missingProperty(
                "zenithTimeUTC", "zenithTimeUTC", reader
            ))
        )
    }

    /**
     * Writes every field unconditionally, in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value_: AstronomyInstanceData?) {
        // A null instance cannot be written here; callers with nullable values need the adapter
        // wrapped with nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Element encoding is delegated to the four shared list adapters. A change to how the
        // Moshi instance writes DateISO8601 therefore changes all nine local-time keys at once.
        writer.beginObject()
        writer.name("civilDawnTimeLocal")
        this.listOfNullableDateISO8601Adapter.toJson(writer, value_.civilDawnTimeLocal)
        writer.name("civilDuskTimeLocal")
        this.listOfNullableDateISO8601Adapter.toJson(writer, value_.civilDuskTimeLocal)
        writer.name("lunarPhaseCode")
        this.listOfNullableIntAdapter.toJson(writer, value_.lunarPhaseCode)
        writer.name("lunarPhaseDescription")
        this.listOfNullableStringAdapter.toJson(writer, value_.lunarPhaseDescription)
        writer.name("moonRiseIconCode")
        this.listOfNullableIntAdapter.toJson(writer, value_.moonRiseIconCode)
        writer.name("moonSetIconCode")
        this.listOfNullableIntAdapter.toJson(writer, value_.moonSetIconCode)
        writer.name("moonriseTimeLocal")
        this.listOfNullableDateISO8601Adapter.toJson(writer, value_.moonriseTimeLocal)
        writer.name("moonsetTimeLocal")
        this.listOfNullableDateISO8601Adapter.toJson(writer, value_.moonsetTimeLocal)
        writer.name("moonriseTimeUTC")
        this.listOfNullableLongAdapter.toJson(writer, value_.moonriseTimeUTC)
        writer.name("moonsetTimeUTC")
        this.listOfNullableLongAdapter.toJson(writer, value_.moonsetTimeUTC)
        writer.name("nauticalDawnTimeLocal")
        this.listOfNullableDateISO8601Adapter.toJson(writer, value_.nauticalDawnTimeLocal)
        writer.name("nauticalDawnTimeUTC")
        this.listOfNullableLongAdapter.toJson(writer, value_.nauticalDawnTimeUTC)
        writer.name("nauticalDuskTimeLocal")
        this.listOfNullableDateISO8601Adapter.toJson(writer, value_.nauticalDuskTimeLocal)
        writer.name("nauticalDuskTimeUTC")
        this.listOfNullableLongAdapter.toJson(writer, value_.nauticalDuskTimeUTC)
        writer.name("sunriseTimeLocal")
        this.listOfNullableDateISO8601Adapter.toJson(writer, value_.sunriseTimeLocal)
        writer.name("sunriseTimeUTC")
        this.listOfNullableLongAdapter.toJson(writer, value_.sunriseTimeUTC)
        writer.name("sunsetTimeLocal")
        this.listOfNullableDateISO8601Adapter.toJson(writer, value_.sunsetTimeLocal)
        writer.name("sunsetTimeUTC")
        this.listOfNullableLongAdapter.toJson(writer, value_.sunsetTimeUTC)
        writer.name("zenithTimeLocal")
        this.listOfNullableDateISO8601Adapter.toJson(writer, value_.zenithTimeLocal)
        writer.name("zenithTimeUTC")
        this.listOfNullableLongAdapter.toJson(writer, value_.zenithTimeUTC)
        writer.endObject()
    }

    /**
     * The capacity 43 equals the length of the appended text, so the builder never has to grow.
     */
    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(AstronomyInstanceData)")
        }
    }
}
