/*
 * Reads and writes AeroApiFlightAirport as JSON, mapping the snake_case keys to the class's
 * fields. fromJson walks the object once, matches each key by its index in options, keeps the
 * value in a local, and then builds the airport. toJson writes all six keys in a fixed order.
 * Every field goes through one shared nullable string adapter.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AeroApiFlightAirportJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AeroApiFlightAirport>() {
    /**
     * selectName returns indices in this order, and the when branches in fromJson depend on it.
     * Adding or reordering a key means changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code", "code_icao", "code_iata",
        "timezone", "name", "city",
    )

    /**
     * One adapter serves all six fields because each is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): AeroApiFlightAirport {
        var code: String? = null
        var codeIcao: String? = null
        var codeIata: String? = null
        var timezone: String? = null
        var name: String? = null
        var city: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1, and both name and value are skipped so parsing continues. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // A JSON null stores null, the same as an absent key.
                0 -> code = nullableStringAdapter.fromJson(reader)
                1 -> codeIcao = nullableStringAdapter.fromJson(reader)
                2 -> codeIata = nullableStringAdapter.fromJson(reader)
                3 -> timezone = nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> city = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys leave their fields null, matching the data class defaults.
        return AeroApiFlightAirport(
            code = code,
            codeIcao = codeIcao,
            codeIata = codeIata,
            timezone = timezone,
            name = name,
            city = city,
        )
    }

    override fun toJson(writer: JsonWriter, value: AeroApiFlightAirport?) {
        // A null airport throws instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every key is written even when its value is null. Whether nulls actually appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("code_icao")
        nullableStringAdapter.toJson(writer, value.codeIcao)
        writer.name("code_iata")
        nullableStringAdapter.toJson(writer, value.codeIata)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value.timezone)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.endObject()
    }

    /**
     * Returns a fixed label that does not depend on any airport data.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter")
        append('(')
        append("AeroApiFlightAirport")
        append(')')
    }
}
