/*
 * Reads and writes the top-level TropicalTrackResponse object, whose only known key is
 * "advisoryinfo". The array under it goes to a Moshi list adapter for TropicalTrackAdvisory, so
 * the types nest from response to advisories to track positions. Other keys are skipped and a
 * missing key yields a null list.
 */
package com.weather.corgikit.network.tropical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TropicalTrackResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TropicalTrackResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("advisoryinfo")

    /**
     * Resolved once when the adapter is built, with no qualifier annotations.
     */
    private val nullableListOfTropicalTrackAdvisoryAdapter:
            JsonAdapter<List<TropicalTrackAdvisory>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,TropicalTrackAdvisory::class
                .java), emptySet(), "advisoryinfo")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TropicalTrackResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TropicalTrackResponse {
        var advisoryinfo: List<TropicalTrackAdvisory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Later duplicates of this key replace earlier ones.
                0 -> advisoryinfo = nullableListOfTropicalTrackAdvisoryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Reached only once hasNext is false, closing the object opened above.
        reader.endObject()
        return TropicalTrackResponse(
            advisoryinfo = advisoryinfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: TropicalTrackResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("advisoryinfo")
        // A null list is passed to the list adapter rather than skipped here.
        nullableListOfTropicalTrackAdvisoryAdapter.toJson(writer, value_.advisoryinfo)
        writer.endObject()
    }
}
