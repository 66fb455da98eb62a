/*
 * Converts a TurbulenceProperties object to and from a JSON object with six optional fields, using
 * Moshi. The constructor gets one delegate adapter per value type from the supplied Moshi
 * instance. fromJson and toJson then pass each field through the matching delegate. The options
 * list fixes the name order that fromJson's index branches rely on, while toJson writes the names
 * as literal strings. No state changes after construction, so one instance can serve repeated
 * calls.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TurbulencePropertiesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TurbulenceProperties>() {
    /**
     * Indexes here must match the when branches in fromJson; e.g. "status" is index 3, so
     * reordering or inserting a name shifts every later field into the wrong variable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "filedAltitudeFt",
        "departureTimeUtc",
        "arrivalTimeUtc",
        "status",
        "timestamps",
        "turbulenceIndices",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "filedAltitudeFt")
    /**
     * This one delegate reads and writes all three string fields: departureTimeUtc, arrivalTimeUtc
     * and status.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "departureTimeUtc")
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ), emptySet(), "timestamps")
    private val nullableListOfNullableIntAdapter: JsonAdapter<List<Int?>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType,
        ), emptySet(), "turbulenceIndices")

    override fun toString(): String = "GeneratedJsonAdapter(TurbulenceProperties)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): TurbulenceProperties {
        reader.beginObject()
        var filedAltitudeFt: Int? = null
        var departureTimeUtc: String? = null
        var arrivalTimeUtc: String? = null
        var status: String? = null
        var timestamps: List<String?>? = null
        var turbulenceIndices: List<Int?>? = null
        // Absent fields stay null, and a repeated name overwrites the earlier value, so
        // {"status":"a","status":"b"} yields "b".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> filedAltitudeFt = nullableIntAdapter.fromJson(reader)
                1 -> departureTimeUtc = nullableStringAdapter.fromJson(reader)
                2 -> arrivalTimeUtc = nullableStringAdapter.fromJson(reader)
                3 -> status = nullableStringAdapter.fromJson(reader)
                4 -> timestamps = nullableListOfNullableStringAdapter.fromJson(reader)
                5 -> turbulenceIndices = nullableListOfNullableIntAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The two list casts only change the static type: generic erasure means no element is
        // checked, so a JSON null inside either array stays in the list.
        return TurbulenceProperties(
            filedAltitudeFt = filedAltitudeFt,
            departureTimeUtc = departureTimeUtc,
            arrivalTimeUtc = arrivalTimeUtc,
            status = status,
            timestamps = (timestamps as List<String>?),
            turbulenceIndices = (turbulenceIndices as List<Int>?),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TurbulenceProperties?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("filedAltitudeFt")
        nullableIntAdapter.toJson(writer, value.filedAltitudeFt)
        writer.name("departureTimeUtc")
        nullableStringAdapter.toJson(writer, value.departureTimeUtc)
        writer.name("arrivalTimeUtc")
        nullableStringAdapter.toJson(writer, value.arrivalTimeUtc)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("timestamps")
        nullableListOfNullableStringAdapter.toJson(writer, value.timestamps)
        writer.name("turbulenceIndices")
        nullableListOfNullableIntAdapter.toJson(writer, value.turbulenceIndices)
        writer.endObject()
    }
}
