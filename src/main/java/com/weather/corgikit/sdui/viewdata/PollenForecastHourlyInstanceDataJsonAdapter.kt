/*
 * Reads and writes the JSON object for PollenForecastHourlyInstanceData, whose fourteen properties
 * are each a list holding one entry per hour. Incoming names are matched against one options
 * table. Each match is decoded by one of four list adapters that Moshi supplies once at
 * construction, and the results go to the data class constructor. Writing emits the same fourteen
 * names in the same order with the same adapters, so a written object reads back into the same
 * properties.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * All adapter lookups happen in this constructor, so a Moshi instance that cannot supply one of
 * the list adapters fails here rather than mid-parse.
 */
class PollenForecastHourlyInstanceDataJsonAdapter(moshi: Moshi) : JsonAdapter<PollenForecastHourlyInstanceData>() {

    /**
     * A name's position in this table is the number selectName returns. The when branches in
     * fromJson depend on this exact order, so inserting or reordering a name means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "validTimeUtc",
        "validTimeLocal",
        "totalPollenCount",
        "totalPollenRisk",
        "totalPollenIndex",
        "grassPollenCount",
        "grassPollenRisk",
        "grassPollenIndex",
        "treePollenCount",
        "treePollenRisk",
        "treePollenIndex",
        "weedPollenCount",
        "weedPollenRisk",
        "weedPollenIndex"
    )

    /**
     * The third argument is a property label attached to the lookup, not a JSON key.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, java.lang.Long::class.java),
        emptySet(),
        "validTimeUtc"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "validTimeLocal"
    )

    /**
     * One Integer list adapter serves all eight count and index properties, because they share a
     * JSON shape.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, java.lang.Integer::class.java),
        emptySet(),
        "totalPollenCount"
    )

    /**
     * Built from the same runtime List<String> type as the adapter above. Only the Kotlin element
     * type differs, so both adapters accept the same JSON. This one is used for the four risk
     * lists.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "totalPollenRisk"
    )

    /**
     * A missing key leaves its local at null. A key that appears twice keeps its last value, and
     * an explicit JSON null is stored as null.
     */
    override fun fromJson(reader: JsonReader): PollenForecastHourlyInstanceData {

        var validTimeUtc: List<Long>? = null
        var validTimeLocal: List<String>? = null
        var totalPollenCount: List<Int>? = null
        var totalPollenRisk: List<String?>? = null
        var totalPollenIndex: List<Int>? = null
        var grassPollenCount: List<Int>? = null
        var grassPollenRisk: List<String?>? = null
        var grassPollenIndex: List<Int>? = null
        var treePollenCount: List<Int>? = null
        var treePollenRisk: List<String?>? = null
        var treePollenIndex: List<Int>? = null
        var weedPollenCount: List<Int>? = null
        var weedPollenRisk: List<String?>? = null
        var weedPollenIndex: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name only on a match. On -1 the name is still pending, so
            // skipName and then skipValue are both needed to move past an unknown pair.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> validTimeUtc = nullableListOfLongAdapter.fromJson(reader)

                1 -> validTimeLocal = nullableListOfStringAdapter.fromJson(reader)

                2 -> totalPollenCount = nullableListOfIntAdapter.fromJson(reader)

                3 -> totalPollenRisk = nullableListOfNullableStringAdapter.fromJson(reader)

                4 -> totalPollenIndex = nullableListOfIntAdapter.fromJson(reader)

                5 -> grassPollenCount = nullableListOfIntAdapter.fromJson(reader)

                6 -> grassPollenRisk = nullableListOfNullableStringAdapter.fromJson(reader)

                7 -> grassPollenIndex = nullableListOfIntAdapter.fromJson(reader)

                8 -> treePollenCount = nullableListOfIntAdapter.fromJson(reader)

                9 -> treePollenRisk = nullableListOfNullableStringAdapter.fromJson(reader)

                10 -> treePollenIndex = nullableListOfIntAdapter.fromJson(reader)

                11 -> weedPollenCount = nullableListOfIntAdapter.fromJson(reader)

                12 -> weedPollenRisk = nullableListOfNullableStringAdapter.fromJson(reader)

                13 -> weedPollenIndex = nullableListOfIntAdapter.fromJson(reader)
            }
        }
        // Closing the object leaves the reader positioned after it for whatever parses next.
        reader.endObject()
        // The risk lists are cast from List<String?>? to List<String>?. Generic casts are
        // unchecked at runtime, so null elements read from JSON stay in the list.
        return PollenForecastHourlyInstanceData(
            validTimeUtc = validTimeUtc,
            validTimeLocal = validTimeLocal,
            totalPollenCount = totalPollenCount,
            totalPollenRisk = (totalPollenRisk as List<String>?),
            totalPollenIndex = totalPollenIndex,
            grassPollenCount = grassPollenCount,
            grassPollenRisk = (grassPollenRisk as List<String>?),
            grassPollenIndex = grassPollenIndex,
            treePollenCount = treePollenCount,
            treePollenRisk = (treePollenRisk as List<String>?),
            treePollenIndex = treePollenIndex,
            weedPollenCount = weedPollenCount,
            weedPollenRisk = (weedPollenRisk as List<String>?),
            weedPollenIndex = weedPollenIndex
        )
    }

    /**
     * A null value throws instead of writing JSON null. Callers needing nulls wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PollenForecastHourlyInstanceData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, and null ones reach the writer as JSON null. Whether the name
        // then appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("validTimeUtc")
        nullableListOfLongAdapter.toJson(writer, value.validTimeUtc)
        writer.name("validTimeLocal")
        nullableListOfStringAdapter.toJson(writer, value.validTimeLocal)
        writer.name("totalPollenCount")
        nullableListOfIntAdapter.toJson(writer, value.totalPollenCount)
        writer.name("totalPollenRisk")
        nullableListOfNullableStringAdapter.toJson(writer, value.totalPollenRisk)
        writer.name("totalPollenIndex")
        nullableListOfIntAdapter.toJson(writer, value.totalPollenIndex)
        writer.name("grassPollenCount")
        nullableListOfIntAdapter.toJson(writer, value.grassPollenCount)
        writer.name("grassPollenRisk")
        nullableListOfNullableStringAdapter.toJson(writer, value.grassPollenRisk)
        writer.name("grassPollenIndex")
        nullableListOfIntAdapter.toJson(writer, value.grassPollenIndex)
        writer.name("treePollenCount")
        nullableListOfIntAdapter.toJson(writer, value.treePollenCount)
        writer.name("treePollenRisk")
        nullableListOfNullableStringAdapter.toJson(writer, value.treePollenRisk)
        writer.name("treePollenIndex")
        nullableListOfIntAdapter.toJson(writer, value.treePollenIndex)
        writer.name("weedPollenCount")
        nullableListOfIntAdapter.toJson(writer, value.weedPollenCount)
        writer.name("weedPollenRisk")
        nullableListOfNullableStringAdapter.toJson(writer, value.weedPollenRisk)
        writer.name("weedPollenIndex")
        nullableListOfIntAdapter.toJson(writer, value.weedPollenIndex)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PollenForecastHourlyInstanceData)"
    }
}
