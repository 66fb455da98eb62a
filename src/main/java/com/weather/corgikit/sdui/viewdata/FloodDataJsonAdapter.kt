/*
 * Converts FloodData to and from a JSON object with fourteen optional members: eleven strings,
 * plus the start, crest and end local times, which go through the DateISO8601 adapter. fromJson
 * matches each key against a fixed name table by index and keeps the value in a local. It builds
 * FloodData once the object closes. toJson writes the same names in the same order. Because every
 * member may be absent or null, no input object fails for lack of a value.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.weather.util.datetime.DateISO8601

class FloodDataJsonAdapter(moshi: Moshi) : JsonAdapter<FloodData>() {
    /**
     * The index order here must match the when branches in fromJson: position 0 is floodLocationId
     * and position 13 is floodEndTimeLocalTimeZone. Inserting or reordering a name shifts every
     * branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("floodLocationId",
            "floodLocationName", "floodSeverityCode", "floodSeverity", "floodImmediateCauseCode",
            "floodImmediateCause", "floodRecordStatusCode", "floodRecordStatus",
            "floodStartTimeLocal", "floodStartTimeLocalTimeZone", "floodCrestTimeLocal",
            "floodCrestTimeLocalTimeZone", "floodEndTimeLocal", "floodEndTimeLocalTimeZone")

    /**
     * A single adapter serves all eleven string members, and a JSON null comes back as Kotlin
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "floodLocationId")

    /**
     * Shared by the three local time members; any parsing of the date text happens inside the
     * DateISO8601 adapter that the Moshi instance supplies.
     */
    private val nullableDateISO8601Adapter: JsonAdapter<DateISO8601?> =
            moshi.adapter(DateISO8601::class.java, emptySet(), "floodStartTimeLocal")

    /**
     * The capacity 31 is the exact length of GeneratedJsonAdapter(FloodData): 21 prefix
     * characters, 9 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("FloodData").append(')')
    }

    override fun fromJson(reader: JsonReader): FloodData {
        // Each local stays null unless its key appears, so a missing member and one given as JSON
        // null end up the same in the result.
        var floodLocationId: kotlin.String? = null
        var floodLocationName: kotlin.String? = null
        var floodSeverityCode: kotlin.String? = null
        var floodSeverity: kotlin.String? = null
        var floodImmediateCauseCode: kotlin.String? = null
        var floodImmediateCause: kotlin.String? = null
        var floodRecordStatusCode: kotlin.String? = null
        var floodRecordStatus: kotlin.String? = null
        var floodStartTimeLocal: DateISO8601? = null
        var floodStartTimeLocalTimeZone: kotlin.String? = null
        var floodCrestTimeLocal: DateISO8601? = null
        var floodCrestTimeLocalTimeZone: kotlin.String? = null
        var floodEndTimeLocal: DateISO8601? = null
        var floodEndTimeLocalTimeZone: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index or -1. If a key occurs twice, the later value
            // wins because each branch simply reassigns.
            when (reader.selectName(options)) {
                0 -> floodLocationId = nullableStringAdapter.fromJson(reader)
                1 -> floodLocationName = nullableStringAdapter.fromJson(reader)
                2 -> floodSeverityCode = nullableStringAdapter.fromJson(reader)
                3 -> floodSeverity = nullableStringAdapter.fromJson(reader)
                4 -> floodImmediateCauseCode = nullableStringAdapter.fromJson(reader)
                5 -> floodImmediateCause = nullableStringAdapter.fromJson(reader)
                6 -> floodRecordStatusCode = nullableStringAdapter.fromJson(reader)
                7 -> floodRecordStatus = nullableStringAdapter.fromJson(reader)
                8 -> floodStartTimeLocal = nullableDateISO8601Adapter.fromJson(reader)
                9 -> floodStartTimeLocalTimeZone = nullableStringAdapter.fromJson(reader)
                10 -> floodCrestTimeLocal = nullableDateISO8601Adapter.fromJson(reader)
                11 -> floodCrestTimeLocalTimeZone = nullableStringAdapter.fromJson(reader)
                12 -> floodEndTimeLocal = nullableDateISO8601Adapter.fromJson(reader)
                13 -> floodEndTimeLocalTimeZone = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key needs both its name and its whole value skipped, nested
                    // objects included, or the next hasNext would meet the stray value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the enclosing reader continues after this object; input {}
        // yields a FloodData with all fourteen members null.
        reader.endObject()
        return FloodData(
                floodLocationId = floodLocationId,
                floodLocationName = floodLocationName,
                floodSeverityCode = floodSeverityCode,
                floodSeverity = floodSeverity,
                floodImmediateCauseCode = floodImmediateCauseCode,
                floodImmediateCause = floodImmediateCause,
                floodRecordStatusCode = floodRecordStatusCode,
                floodRecordStatus = floodRecordStatus,
                floodStartTimeLocal = floodStartTimeLocal,
                floodStartTimeLocalTimeZone = floodStartTimeLocalTimeZone,
                floodCrestTimeLocal = floodCrestTimeLocal,
                floodCrestTimeLocalTimeZone = floodCrestTimeLocalTimeZone,
                floodEndTimeLocal = floodEndTimeLocal,
                floodEndTimeLocalTimeZone = floodEndTimeLocalTimeZone
        )
    }

    override fun toJson(writer: JsonWriter, value_: FloodData?) {
        if (value_ == null) {
            // A null value is rejected rather than written as JSON null; callers that need null
            // support wrap this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null; whether that pair shows as null or is
        // dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("floodLocationId")
        nullableStringAdapter.toJson(writer, value_.floodLocationId)
        writer.name("floodLocationName")
        nullableStringAdapter.toJson(writer, value_.floodLocationName)
        writer.name("floodSeverityCode")
        nullableStringAdapter.toJson(writer, value_.floodSeverityCode)
        writer.name("floodSeverity")
        nullableStringAdapter.toJson(writer, value_.floodSeverity)
        writer.name("floodImmediateCauseCode")
        nullableStringAdapter.toJson(writer, value_.floodImmediateCauseCode)
        writer.name("floodImmediateCause")
        nullableStringAdapter.toJson(writer, value_.floodImmediateCause)
        writer.name("floodRecordStatusCode")
        nullableStringAdapter.toJson(writer, value_.floodRecordStatusCode)
        writer.name("floodRecordStatus")
        nullableStringAdapter.toJson(writer, value_.floodRecordStatus)
        writer.name("floodStartTimeLocal")
        nullableDateISO8601Adapter.toJson(writer, value_.floodStartTimeLocal)
        writer.name("floodStartTimeLocalTimeZone")
        nullableStringAdapter.toJson(writer, value_.floodStartTimeLocalTimeZone)
        writer.name("floodCrestTimeLocal")
        nullableDateISO8601Adapter.toJson(writer, value_.floodCrestTimeLocal)
        writer.name("floodCrestTimeLocalTimeZone")
        nullableStringAdapter.toJson(writer, value_.floodCrestTimeLocalTimeZone)
        writer.name("floodEndTimeLocal")
        nullableDateISO8601Adapter.toJson(writer, value_.floodEndTimeLocal)
        writer.name("floodEndTimeLocalTimeZone")
        nullableStringAdapter.toJson(writer, value_.floodEndTimeLocalTimeZone)
        writer.endObject()
    }
}
