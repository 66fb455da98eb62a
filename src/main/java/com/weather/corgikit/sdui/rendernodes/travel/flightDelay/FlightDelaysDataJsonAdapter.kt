/*
 * Reads and writes FlightDelaysData as a JSON object with an id string and a tripType value.
 * fromJson matches keys by their position in options and requires id to be present and non-null. A
 * missing or null tripType is accepted and becomes null. TripCardType conversion is delegated to
 * whatever adapter the supplied Moshi returns for that class. toJson always writes both names and
 * passes a null tripType to that adapter rather than omitting the key.
 */
package com.weather.corgikit.sdui.rendernodes.travel.flightDelay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.travel.data.TripCardType

@Suppress("unused")
class FlightDelaysDataJsonAdapter(moshi: Moshi) : JsonAdapter<FlightDelaysData>() {
    /**
     * Index 0 is id and index 1 is tripType; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "tripType"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "id"
    )

    /**
     * Declared nullable so an absent or null tripType passes through without throwing.
     */
    private val nullableTripCardTypeAdapter: JsonAdapter<TripCardType?> = moshi.adapter<TripCardType?>(
        TripCardType::class.java,
        emptySet(), "tripType"
    )

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FlightDelaysData").append(')')
    }

    override fun fromJson(reader: JsonReader): FlightDelaysData {
        var id: String? = null
        // Staying null when the key is absent is a valid outcome here, unlike id.
        var tripType: TripCardType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    // There is no null check: a JSON null simply leaves tripType null.
                    tripType = nullableTripCardTypeAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are skipped so the next name can be read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only id is checked for presence; for example, an object with only tripType throws for
        // id.
        return FlightDelaysData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            tripType = tripType,
        )
    }

    override fun toJson(writer: JsonWriter, value: FlightDelaysData?) {
        // Callers needing null output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("tripType")
        nullableTripCardTypeAdapter.toJson(writer, value.tripType)

        writer.endObject()
    }
}
