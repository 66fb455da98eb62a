/*
 * Reads and writes FiveDayBreathingIndexMetaData as a JSON object through three shared nullable
 * adapters, one for each value type: strings, doubles and ints. Reading matches each key by its
 * index in the options list and stores the decoded value, possibly null, in a local. No field is
 * required, so an absent or null key leaves that property null. Writing emits all seven keys in
 * the fixed options order, with JSON null for null properties.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FiveDayBreathingIndexMetaDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FiveDayBreathingIndexMetaData>() {
    /**
     * This index order must match the when branches in fromJson: 0–2 are strings, 3–4 doubles and
     * 5–6 ints.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language",
        "transactionId",
        "version",
        "latitude",
        "longitude",
        "expireTimeGmt",
        "statusCode")

    /**
     * One adapter serves all three string fields: language, transactionId and version.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "language")

    /**
     * javaObjectType asks for the boxed Double, whose Moshi adapter reads JSON null as null. It is
     * shared by latitude and longitude.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "latitude")

    /**
     * Boxed Int for the same reason as the Double adapter. It is shared by expireTimeGmt and
     * statusCode.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "expireTimeGmt")

    override fun toString(): String = "GeneratedJsonAdapter(FiveDayBreathingIndexMetaData)"

    override fun fromJson(reader: JsonReader): FiveDayBreathingIndexMetaData {
        var language: String? = null
        var transactionId: String? = null
        var version: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var expireTimeGmt: Int? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> language = nullableStringAdapter.fromJson(reader)
                1 -> transactionId = nullableStringAdapter.fromJson(reader)
                2 -> version = nullableStringAdapter.fromJson(reader)
                3 -> latitude = nullableDoubleAdapter.fromJson(reader)
                4 -> longitude = nullableDoubleAdapter.fromJson(reader)
                5 -> expireTimeGmt = nullableIntAdapter.fromJson(reader)
                6 -> statusCode = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped with their values. A repeated known key overwrites
                    // the earlier value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FiveDayBreathingIndexMetaData(
            language = language,
            transactionId = transactionId,
            version = version,
            latitude = latitude,
            longitude = longitude,
            expireTimeGmt = expireTimeGmt,
            statusCode = statusCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: FiveDayBreathingIndexMetaData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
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
}
