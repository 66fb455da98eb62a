/*
 * Reads and writes PollenCategory as a JSON object by hand through Moshi. fromJson matches each
 * key against a fixed option table by its position, hands string values to one adapter and all
 * four species values to one shared adapter, and skips keys it does not know. toJson writes the
 * five keys in the same fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PollenCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PollenCategory>() {

    /**
     * The order here must match the when branches in fromJson, because selectName returns the
     * position of the matched key, such as 3 for "ash".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "grass", "oak", "ash",
        "ragweed")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * The field name given is only a label, since this one adapter also reads and writes oak, ash
     * and ragweed.
     */
    private val nullablePollenSpeciesDataAdapter: JsonAdapter<PollenSpeciesData?> =
        moshi.adapter(PollenSpeciesData::class.java, emptySet(), "grassSpecies")

    override fun fromJson(reader: JsonReader): PollenCategory {
        reader.beginObject()

        // Keys that never appear leave their variable null, so {"name":"Tree"} yields a category
        // whose four species are all null.
        var name: String? = null
        var grassSpecies: PollenSpeciesData? = null
        var oakSpecies: PollenSpeciesData? = null
        var ashSpecies: PollenSpeciesData? = null
        var ragweedSpecies: PollenSpeciesData? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    grassSpecies = nullablePollenSpeciesDataAdapter.fromJson(reader)
                }

                2 -> {
                    oakSpecies = nullablePollenSpeciesDataAdapter.fromJson(reader)
                }

                3 -> {
                    ashSpecies = nullablePollenSpeciesDataAdapter.fromJson(reader)
                }

                4 -> {
                    ragweedSpecies = nullablePollenSpeciesDataAdapter.fromJson(reader)
                }

                -1 -> {
                    // A result of -1 means the key is not in options. Both the name and its value
                    // must be consumed, or the next hasNext and selectName would read from the
                    // wrong place.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return PollenCategory(
            name,
            grassSpecies,
            oakSpecies,
            ashSpecies,
            ragweedSpecies
        )
    }

    override fun toJson(writer: JsonWriter, value_: PollenCategory?) {
        // A null category throws instead of being written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("grass")
        nullablePollenSpeciesDataAdapter.toJson(writer, value_.grassSpecies)

        writer.name("oak")
        nullablePollenSpeciesDataAdapter.toJson(writer, value_.oakSpecies)

        writer.name("ash")
        nullablePollenSpeciesDataAdapter.toJson(writer, value_.ashSpecies)

        writer.name("ragweed")
        nullablePollenSpeciesDataAdapter.toJson(writer, value_.ragweedSpecies)

        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("PollenCategory")
        append(')')
    }
}
