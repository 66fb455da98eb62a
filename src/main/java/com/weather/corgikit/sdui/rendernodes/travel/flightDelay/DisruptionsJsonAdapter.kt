/*
 * Converts Disruptions to and from a JSON object with three integer fields using Moshi. fromJson
 * reads the object key by key, matches each name to its index in options and stores values in
 * nullable locals. It builds Disruptions only after the whole object is read, throwing if any
 * field was missing or null. toJson writes the same three names in a fixed order. Both directions
 * share one Int adapter, obtained from the Moshi instance when the adapter is constructed.
 */
package com.weather.corgikit.sdui.rendernodes.travel.flightDelay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class DisruptionsJsonAdapter(moshi: Moshi) : JsonAdapter<Disruptions>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, so the when branches in fromJson must
     * keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "delays",
        "cancellations",
        "total"
    )

    /**
     * A single adapter serves all three integer fields; the "delays" argument is only the field
     * name passed along with the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(), "delays"
    )

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Disruptions").append(')')
    }

    override fun fromJson(reader: JsonReader): Disruptions {
        // Null means the key has not been seen yet; if a key appears twice, the later value
        // overwrites the earlier one.
        var delays: Int? = null
        var cancellations: Int? = null
        var total: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a present key fails here at once, with a different error
                    // than a missing key.
                    delays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "delays",
                        "delays",
                        reader
                    )
                }
                1 -> {
                    cancellations = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cancellations",
                        "cancellations",
                        reader
                    )
                }
                2 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "total",
                        "total",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys, such as "extra": 5, are dropped together with their
                    // values so the reader lands on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject; for example {"delays":1,"total":3}
        // throws for cancellations.
        return Disruptions(
            delays = delays ?: throw Util.missingProperty("delays", "delays", reader),
            cancellations = cancellations ?: throw Util.missingProperty(
                "cancellations",
                "cancellations",
                reader
            ),
            total = total ?: throw Util.missingProperty("total", "total", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Disruptions?) {
        // Null is rejected outright; to write a nullable Disruptions, callers must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delays")
        intAdapter.toJson(writer, value.delays)

        writer.name("cancellations")
        intAdapter.toJson(writer, value.cancellations)

        writer.name("total")
        intAdapter.toJson(writer, value.total)

        writer.endObject()
    }
}
