/*
 * Reads and writes FiveDayCognitiveHealthForecastInstanceData as a JSON object holding four
 * required nested objects, each handled by its own child adapter obtained from Moshi once at
 * construction. fromJson gathers the fields into nullable locals in any order, skips unknown names
 * and builds the data class only after endObject. toJson writes the four fields back in a fixed
 * order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FiveDayCognitiveHealthForecastInstanceDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<FiveDayCognitiveHealthForecastInstanceData>() {
    /**
     * Position in this list is the number selectName returns and matches branches 0 to 3 below, so
     * reordering one without the other mixes up the fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("allergies", "coldAndFlu", "migraine", "pain")

    /**
     * Each child adapter is looked up once here and reused for every read and write.
     */
    private val allergiesDataAdapter: JsonAdapter<AllergiesData> = moshi.adapter(
        AllergiesData::class.java,
        emptySet(),
        "allergies"
    )

    private val coldAndFluDataAdapter: JsonAdapter<ColdAndFluData> = moshi.adapter(
        ColdAndFluData::class.java,
        emptySet(),
        "coldAndFlu"
    )

    private val migraineDataAdapter: JsonAdapter<MigraineData> = moshi.adapter(
        MigraineData::class.java,
        emptySet(),
        "migraine"
    )

    private val painDataAdapter: JsonAdapter<PainData> = moshi.adapter(
        PainData::class.java,
        emptySet(),
        "pain"
    )

    /**
     * 64 is the exact label length: 21 for the prefix, 42 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("FiveDayCognitiveHealthForecastInstanceData").append(')')
    }

    override fun fromJson(reader: JsonReader): FiveDayCognitiveHealthForecastInstanceData {
        var allergies: AllergiesData? = null
        var coldAndFlu: ColdAndFluData? = null
        var migraine: MigraineData? = null
        var pain: PainData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A value that is present but null throws straight away, before the rest of the
                // object is read.
                0 -> allergies = allergiesDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "allergies", "allergies", reader
                )
                1 -> coldAndFlu = coldAndFluDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "coldAndFlu", "coldAndFlu", reader
                )
                2 -> migraine = migraineDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "migraine", "migraine", reader
                )
                3 -> pain = painDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pain", "pain", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, so the loop resumes at
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in declaration order, so input that lacks both allergies and pain
        // reports allergies as the missing property.
        return FiveDayCognitiveHealthForecastInstanceData(
            allergies = allergies ?: throw Util.missingProperty("allergies", "allergies", reader),
            coldAndFlu = coldAndFlu ?: throw Util.missingProperty("coldAndFlu", "coldAndFlu", reader),
            migraine = migraine ?: throw Util.missingProperty("migraine", "migraine", reader),
            pain = pain ?: throw Util.missingProperty("pain", "pain", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FiveDayCognitiveHealthForecastInstanceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allergies")
        allergiesDataAdapter.toJson(writer, value_.allergies)
        writer.name("coldAndFlu")
        coldAndFluDataAdapter.toJson(writer, value_.coldAndFlu)
        writer.name("migraine")
        migraineDataAdapter.toJson(writer, value_.migraine)
        writer.name("pain")
        painDataAdapter.toJson(writer, value_.pain)
        writer.endObject()
    }
}
