/*
 * Converts HistoricalStorm to and from a JSON object using Moshi's streaming reader and writer.
 * The constructor asks the supplied Moshi instance for one nullable adapter per value type:
 * string, Long, Double and DesignatedTrack. fromJson and toJson both hand each property to these
 * adapters. Reading collects each key into a local variable and builds the object once the closing
 * brace is consumed. Writing emits all fourteen keys in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HistoricalStormJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HistoricalStorm>() {
    /**
     * The index of each name here is the branch number used in fromJson, so any reorder or insert
     * must be matched in the when block.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "summaryStormId",
            "summaryStormName",
            "startDateTime",
            "startDateTimeTimeZoneCode",
            "startDateTimeTimeZoneAbbreviation",
            "originatingBasin",
            "lastReportedBasin",
            "highestMaximumSustainedWind",
            "lowestMinimumPressure",
            "maximumStormTypeCode",
            "maximumStormType",
            "maximumStormSubTypeCode",
            "maximumStormSubType",
            "designatedTrack",
        )

    /**
     * A single string adapter serves all eleven string properties; the name argument only labels
     * this lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "summaryStormId")

    /**
     * The boxed Java type is used so that a JSON null decodes to a Kotlin null rather than failing
     * as a primitive long.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "highestMaximumSustainedWind")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "lowestMinimumPressure")

    /**
     * Nested objects are delegated in full to whichever DesignatedTrack adapter Moshi resolves.
     */
    private val nullableDesignatedTrackAdapter: JsonAdapter<DesignatedTrack?> =
        moshi.adapter(DesignatedTrack::class.java, emptySet(), "designatedTrack")

    override fun fromJson(reader: JsonReader): HistoricalStorm {
        // Every local starts as null, so a key absent from the JSON leaves that property null in
        // the result.
        var summaryStormId: String? = null
        var summaryStormName: String? = null
        var startDateTime: String? = null
        var startDateTimeTimeZoneCode: String? = null
        var startDateTimeTimeZoneAbbreviation: String? = null
        var originatingBasin: String? = null
        var lastReportedBasin: String? = null
        var highestMaximumSustainedWind: Long? = null
        var lowestMinimumPressure: Double? = null
        var maximumStormTypeCode: String? = null
        var maximumStormType: String? = null
        var maximumStormSubTypeCode: String? = null
        var maximumStormSubType: String? = null
        var designatedTrack: DesignatedTrack? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName matches the next key against options. If a key appears twice, the later
            // value overwrites the earlier one, because each branch simply reassigns.
            when (reader.selectName(this.options)) {
                0 -> summaryStormId = nullableStringAdapter.fromJson(reader)
                1 -> summaryStormName = nullableStringAdapter.fromJson(reader)
                2 -> startDateTime = nullableStringAdapter.fromJson(reader)
                3 -> startDateTimeTimeZoneCode = nullableStringAdapter.fromJson(reader)
                4 -> startDateTimeTimeZoneAbbreviation = nullableStringAdapter.fromJson(reader)
                5 -> originatingBasin = nullableStringAdapter.fromJson(reader)
                6 -> lastReportedBasin = nullableStringAdapter.fromJson(reader)
                // A JSON value of 140 becomes 140L. A JSON null gives null.
                7 -> highestMaximumSustainedWind = nullableLongAdapter.fromJson(reader)
                8 -> lowestMinimumPressure = nullableDoubleAdapter.fromJson(reader)
                9 -> maximumStormTypeCode = nullableStringAdapter.fromJson(reader)
                10 -> maximumStormType = nullableStringAdapter.fromJson(reader)
                11 -> maximumStormSubTypeCode = nullableStringAdapter.fromJson(reader)
                12 -> maximumStormSubType = nullableStringAdapter.fromJson(reader)
                13 -> designatedTrack = nullableDesignatedTrackAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key returns -1. Both its name and its whole value, including any
                    // nested object, must be skipped, or the reader would be left in the middle of
                    // that value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned for whatever follows this object
        // in the enclosing document.
        reader.endObject()

        // Named arguments tie each local to its property, so the order of the constructor
        // parameters does not matter here.
        return HistoricalStorm(
            summaryStormId = summaryStormId,
            summaryStormName = summaryStormName,
            startDateTime = startDateTime,
            startDateTimeTimeZoneCode = startDateTimeTimeZoneCode,
            startDateTimeTimeZoneAbbreviation = startDateTimeTimeZoneAbbreviation,
            originatingBasin = originatingBasin,
            lastReportedBasin = lastReportedBasin,
            highestMaximumSustainedWind = highestMaximumSustainedWind,
            lowestMinimumPressure = lowestMinimumPressure,
            maximumStormTypeCode = maximumStormTypeCode,
            maximumStormType = maximumStormType,
            maximumStormSubTypeCode = maximumStormSubTypeCode,
            maximumStormSubType = maximumStormSubType,
            designatedTrack = designatedTrack
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: HistoricalStorm?,
    ) {
        // Only a non-null storm is accepted; a nullable field is handled via nullSafe on this
        // adapter.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Each name is written before its value. A null property goes through the nullable
        // adapter, so whether the key appears with null or is dropped depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("summaryStormId")
        nullableStringAdapter.toJson(writer, value_.summaryStormId)

        writer.name("summaryStormName")
        nullableStringAdapter.toJson(writer, value_.summaryStormName)

        writer.name("startDateTime")
        nullableStringAdapter.toJson(writer, value_.startDateTime)

        writer.name("startDateTimeTimeZoneCode")
        nullableStringAdapter.toJson(writer, value_.startDateTimeTimeZoneCode)

        writer.name("startDateTimeTimeZoneAbbreviation")
        nullableStringAdapter.toJson(writer, value_.startDateTimeTimeZoneAbbreviation)

        writer.name("originatingBasin")
        nullableStringAdapter.toJson(writer, value_.originatingBasin)

        writer.name("lastReportedBasin")
        nullableStringAdapter.toJson(writer, value_.lastReportedBasin)

        writer.name("highestMaximumSustainedWind")
        nullableLongAdapter.toJson(writer, value_.highestMaximumSustainedWind)

        writer.name("lowestMinimumPressure")
        nullableDoubleAdapter.toJson(writer, value_.lowestMinimumPressure)

        writer.name("maximumStormTypeCode")
        nullableStringAdapter.toJson(writer, value_.maximumStormTypeCode)

        writer.name("maximumStormType")
        nullableStringAdapter.toJson(writer, value_.maximumStormType)

        writer.name("maximumStormSubTypeCode")
        nullableStringAdapter.toJson(writer, value_.maximumStormSubTypeCode)

        writer.name("maximumStormSubType")
        nullableStringAdapter.toJson(writer, value_.maximumStormSubType)

        writer.name("designatedTrack")
        nullableDesignatedTrackAdapter.toJson(writer, value_.designatedTrack)

        writer.endObject()
    }

    /**
     * This label appears when the adapter is printed, for example in Moshi error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(HistoricalStorm)"
}
