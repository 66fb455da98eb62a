/*
 * Converts TropicalTrackAdvisory to and from a JSON object whose only known key is "tracks",
 * handing the array to a list adapter obtained from Moshi. fromJson keeps "tracks" and skips every
 * other name, so a missing key leaves tracks null. toJson always writes the one name.
 */
package com.weather.corgikit.network.tropical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TropicalTrackAdvisoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TropicalTrackAdvisory>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("tracks")

    /**
     * Resolved once, when the adapter is built, as List<TropicalTrackPosition>, so each element is
     * handled by the adapter Moshi resolves for that class.
     */
    private val nullableListOfTropicalTrackPositionAdapter:
            JsonAdapter<List<TropicalTrackPosition>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,TropicalTrackPosition::class
                .java), emptySet(), "tracks")

    /**
     * Capacity 43 is exact: 21 characters of prefix, 21 of class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TropicalTrackAdvisory").append(')')
    }

    override fun fromJson(reader: JsonReader): TropicalTrackAdvisory {
        var tracks: List<TropicalTrackPosition>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated tracks key overwrites the earlier value.
                0 -> tracks = nullableListOfTropicalTrackPositionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both calls are needed to step
                    // past the whole pair.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TropicalTrackAdvisory(
            tracks = tracks
        )
    }

    override fun toJson(writer: JsonWriter, value_: TropicalTrackAdvisory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tracks")
        nullableListOfTropicalTrackPositionAdapter.toJson(writer, value_.tracks)
        writer.endObject()
    }
}
