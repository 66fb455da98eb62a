/*
 * Converts HistoricalPollenAveragesInstanceData to and from a JSON object with sixteen named
 * properties, all of them optional. The constructor builds a name table and six type adapters from
 * the supplied Moshi. fromJson matches each incoming name to its index in that table, reads the
 * value with the adapter for its type into a local, and builds the data object once the JSON
 * object closes. toJson writes the same names, in the same order, through the same adapters.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HistoricalPollenAveragesInstanceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoricalPollenAveragesInstanceData>() {
    /**
     * The index of each name here is its branch number in the when inside fromJson, so "month" is
     * 2 and "ragweedPollenPeakMonth" is 15. Inserting or reordering a name shifts every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dataStartYear",
        "dataEndYear", "month", "monthName", "totalPollenCountAvg", "totalPollenCountMax",
        "totalPollenPeakMonth", "treePollenCountAvg", "treePollenCountMax", "treePollenPeakMonth",
        "grassPollenCountAvg", "grassPollenCountMax", "grassPollenPeakMonth",
        "ragweedPollenCountAvg", "ragweedPollenCountMax", "ragweedPollenPeakMonth")

    /**
     * One adapter serves both dataStartYear and dataEndYear. The trailing property name is only
     * what Moshi is given for the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "dataStartYear")

    /**
     * Uses the boxed Integer class so the requested type matches List<Int?> and not a list of
     * primitive int.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Int::class.javaObjectType), emptySet(), "month")

    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "monthName")

    /**
     * One instance is shared by all four CountAvg lists: total, tree, grass and ragweed.
     */
    private val nullableListOfDoubleAdapter: JsonAdapter<List<Double?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Double::class.javaObjectType), emptySet(), "totalPollenCountAvg")

    /**
     * Shared by the four CountMax values.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "totalPollenCountMax")

    /**
     * Shared by the four PeakMonth values.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "totalPollenPeakMonth")

    /**
     * Capacity 58 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 36
     * for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("HistoricalPollenAveragesInstanceData").append(')')
        }


    /**
     * Consumes exactly one JSON object; beginObject fails if the reader is positioned at any other
     * token.
     */
    override fun fromJson(reader: JsonReader): HistoricalPollenAveragesInstanceData {
        reader.beginObject()
        // Every property starts as null, so a name missing from the input leaves that property
        // null in the result. Nothing here is required.
        var dataStartYear: String? = null
        var dataEndYear: String? = null
        var month: List<Int?>? = null
        var monthName: List<String?>? = null
        var totalPollenCountAvg: List<Double?>? = null
        var totalPollenCountMax: Double? = null
        var totalPollenPeakMonth: Int? = null
        var treePollenCountAvg: List<Double?>? = null
        var treePollenCountMax: Double? = null
        var treePollenPeakMonth: Int? = null
        var grassPollenCountAvg: List<Double?>? = null
        var grassPollenCountMax: Double? = null
        var grassPollenPeakMonth: Int? = null
        var ragweedPollenCountAvg: List<Double?>? = null
        var ragweedPollenCountMax: Double? = null
        var ragweedPollenPeakMonth: Int? = null
        while (reader.hasNext()) {
            // selectName returns the matched index in options, or -1 for an unknown name. A
            // repeated name is simply assigned again, so its last value wins.
            when (reader.selectName(options)) {
                0 -> dataStartYear = nullableStringAdapter.fromJson(reader)
                1 -> dataEndYear = nullableStringAdapter.fromJson(reader)
                2 -> month = nullableListOfIntAdapter.fromJson(reader)
                3 -> monthName = nullableListOfStringAdapter.fromJson(reader)
                4 -> totalPollenCountAvg = nullableListOfDoubleAdapter.fromJson(reader)
                5 -> totalPollenCountMax = nullableDoubleAdapter.fromJson(reader)
                6 -> totalPollenPeakMonth = nullableIntAdapter.fromJson(reader)
                7 -> treePollenCountAvg = nullableListOfDoubleAdapter.fromJson(reader)
                8 -> treePollenCountMax = nullableDoubleAdapter.fromJson(reader)
                9 -> treePollenPeakMonth = nullableIntAdapter.fromJson(reader)
                10 -> grassPollenCountAvg = nullableListOfDoubleAdapter.fromJson(reader)
                11 -> grassPollenCountMax = nullableDoubleAdapter.fromJson(reader)
                12 -> grassPollenPeakMonth = nullableIntAdapter.fromJson(reader)
                13 -> ragweedPollenCountAvg = nullableListOfDoubleAdapter.fromJson(reader)
                14 -> ragweedPollenCountMax = nullableDoubleAdapter.fromJson(reader)
                15 -> ragweedPollenPeakMonth = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name is skipped together with its whole value, nested objects or
                    // arrays included, so extra properties do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object before building the result, which leaves the reader just past it for
        // any enclosing adapter.
        reader.endObject()
        return HistoricalPollenAveragesInstanceData(
            dataStartYear = dataStartYear,
            dataEndYear = dataEndYear,
            month = month,
            monthName = monthName,
            totalPollenCountAvg = totalPollenCountAvg,
            totalPollenCountMax = totalPollenCountMax,
            totalPollenPeakMonth = totalPollenPeakMonth,
            treePollenCountAvg = treePollenCountAvg,
            treePollenCountMax = treePollenCountMax,
            treePollenPeakMonth = treePollenPeakMonth,
            grassPollenCountAvg = grassPollenCountAvg,
            grassPollenCountMax = grassPollenCountMax,
            grassPollenPeakMonth = grassPollenPeakMonth,
            ragweedPollenCountAvg = ragweedPollenCountAvg,
            ragweedPollenCountMax = ragweedPollenCountMax,
            ragweedPollenPeakMonth = ragweedPollenPeakMonth
        )
    }

    override fun toJson(writer: JsonWriter, value_: HistoricalPollenAveragesInstanceData?) {
        if (value_ == null) {
            // Null is rejected here instead of being written as JSON null; wrapping this adapter
            // with nullSafe() lets callers pass null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all sixteen names in options order. Whether null properties appear as JSON null
        // or are dropped depends on the writer's serializeNulls setting, and fromJson reads either
        // form back as null.
        writer.beginObject()
        writer.name("dataStartYear")
        nullableStringAdapter.toJson(writer, value_.dataStartYear)
        writer.name("dataEndYear")
        nullableStringAdapter.toJson(writer, value_.dataEndYear)
        writer.name("month")
        nullableListOfIntAdapter.toJson(writer, value_.month)
        writer.name("monthName")
        nullableListOfStringAdapter.toJson(writer, value_.monthName)
        writer.name("totalPollenCountAvg")
        nullableListOfDoubleAdapter.toJson(writer, value_.totalPollenCountAvg)
        writer.name("totalPollenCountMax")
        nullableDoubleAdapter.toJson(writer, value_.totalPollenCountMax)
        writer.name("totalPollenPeakMonth")
        nullableIntAdapter.toJson(writer, value_.totalPollenPeakMonth)
        writer.name("treePollenCountAvg")
        nullableListOfDoubleAdapter.toJson(writer, value_.treePollenCountAvg)
        writer.name("treePollenCountMax")
        nullableDoubleAdapter.toJson(writer, value_.treePollenCountMax)
        writer.name("treePollenPeakMonth")
        nullableIntAdapter.toJson(writer, value_.treePollenPeakMonth)
        writer.name("grassPollenCountAvg")
        nullableListOfDoubleAdapter.toJson(writer, value_.grassPollenCountAvg)
        writer.name("grassPollenCountMax")
        nullableDoubleAdapter.toJson(writer, value_.grassPollenCountMax)
        writer.name("grassPollenPeakMonth")
        nullableIntAdapter.toJson(writer, value_.grassPollenPeakMonth)
        writer.name("ragweedPollenCountAvg")
        nullableListOfDoubleAdapter.toJson(writer, value_.ragweedPollenCountAvg)
        writer.name("ragweedPollenCountMax")
        nullableDoubleAdapter.toJson(writer, value_.ragweedPollenCountMax)
        writer.name("ragweedPollenPeakMonth")
        nullableIntAdapter.toJson(writer, value_.ragweedPollenPeakMonth)
        writer.endObject()
        }
}
