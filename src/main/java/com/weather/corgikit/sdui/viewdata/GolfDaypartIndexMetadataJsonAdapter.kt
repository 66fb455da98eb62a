/*
 * Converts GolfDaypartIndexMetadata to and from JSON with Moshi. fromJson walks one JSON object,
 * matches each name to an index in options and hands the value to one of three nullable adapters
 * shared across fields of the same type. toJson writes all seven names in a fixed order. Whether
 * null fields appear in the output depends on the writer's serializeNulls setting.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GolfDaypartIndexMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GolfDaypartIndexMetadata>() {
    /**
     * The position of each name here is the index selectName returns, so the order must match the
     * when branches in fromJson: language is 0 through statusCode at 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "language", "transactionId", "version",
            "latitude", "longitude", "expireTimeGmt",
            "statusCode",
        )

    /**
     * Language, transactionId and version all share this one adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "language")

    /**
     * javaObjectType requests the boxed Double, whose Moshi adapter accepts JSON null; the Int
     * adapter below does the same for expireTimeGmt and statusCode.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "expireTimeGmt")

    override fun fromJson(reader: JsonReader): GolfDaypartIndexMetadata {
        reader.beginObject()
        // Every local starts null and none is checked afterwards, so any key missing from the JSON
        // leaves that property null rather than failing.
        var language: String? = null
        var transactionId: String? = null
        var version: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var expireTimeGmt: Int? = null
        var statusCode: Int? = null
        while (reader.hasNext()) {
            // If a name repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the name is not in options; skipping both the name and its value
                    // discards that pair, so unknown keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> language = nullableStringAdapter.fromJson(reader)
                1 -> transactionId = nullableStringAdapter.fromJson(reader)
                2 -> version = nullableStringAdapter.fromJson(reader)
                3 -> latitude = nullableDoubleAdapter.fromJson(reader)
                4 -> longitude = nullableDoubleAdapter.fromJson(reader)
                5 -> expireTimeGmt = nullableIntAdapter.fromJson(reader)
                6 -> statusCode = nullableIntAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so the reader sits just past this object before the result is
        // built.
        reader.endObject()
        return GolfDaypartIndexMetadata(
            language = language,
            transactionId = transactionId,
            version = version,
            latitude = latitude,
            longitude = longitude,
            expireTimeGmt = expireTimeGmt,
            statusCode = statusCode,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GolfDaypartIndexMetadata?) {
        // A null value cannot be written directly; callers that need nulls use nullSafe() on this
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("transactionId")
        nullableStringAdapter.toJson(writer, value_.transactionId)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("expireTimeGmt")
        nullableIntAdapter.toJson(writer, value_.expireTimeGmt)
        writer.name("statusCode")
        nullableIntAdapter.toJson(writer, value_.statusCode)
        writer.endObject()
    }

    /**
     * 46 is only the starting capacity of the builder.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GolfDaypartIndexMetadata")
        append(')')
    }
}
