/*
 * Converts CognitiveHealthForecastInstanceData to and from a JSON object holding four required
 * arrays. One list adapter, obtained from Moshi for List<Allergy>, handles every key, so each
 * array element goes through the adapter Moshi has for Allergy. fromJson stores each array as its
 * key arrives and throws on an explicit null immediately. After the closing brace it throws for
 * the first key that never appeared. toJson writes the four arrays back in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CognitiveHealthForecastInstanceDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CognitiveHealthForecastInstanceData>() {

    /**
     * The order allergies, coldAndFlu, migraine, pain fixes the indexes 0 to 3 that fromJson
     * matches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("allergies", "coldAndFlu", "migraine", "pain")

    /**
     * Reused for all four properties; "allergies" is only the field name passed to Moshi's lookup.
     */
    private val listOfAllergyAdapter: JsonAdapter<List<Allergy>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Allergy::class.java),
            emptySet(), "allergies"
        )

    override fun toString(): String = "GeneratedJsonAdapter(CognitiveHealthForecastInstanceData)"

    override fun fromJson(reader: JsonReader): CognitiveHealthForecastInstanceData {
        var allergies: List<Allergy>? = null
        var coldAndFlu: List<Allergy>? = null
        var migraine: List<Allergy>? = null
        var pain: List<Allergy>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array [] is accepted as an empty list; only JSON null fails here.
                    allergies = listOfAllergyAdapter.fromJson(reader)
                    if (allergies == null) {
                        throw Util.unexpectedNull("allergies", "allergies", reader)
                    }
                }
                1 -> {
                    coldAndFlu = listOfAllergyAdapter.fromJson(reader)
                    if (coldAndFlu == null) {
                        throw Util.unexpectedNull("coldAndFlu", "coldAndFlu", reader)
                    }
                }
                2 -> {
                    migraine = listOfAllergyAdapter.fromJson(reader)
                    if (migraine == null) {
                        throw Util.unexpectedNull("migraine", "migraine", reader)
                    }
                }
                3 -> {
                    pain = listOfAllergyAdapter.fromJson(reader)
                    if (pain == null) {
                        throw Util.unexpectedNull("pain", "pain", reader)
                    }
                }
                -1 -> {
                    // Unrecognised keys are dropped, so extra fields sent alongside the four lists
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"allergies":[],"coldAndFlu":[],"pain":[]} gets through the loop but fails at
        // the migraine check, because these checks run in constructor order.
        val resultAllergies = allergies
        if (resultAllergies == null) {
            throw Util.missingProperty("allergies", "allergies", reader)
        }
        val resultColdAndFlu = coldAndFlu
        if (resultColdAndFlu == null) {
            throw Util.missingProperty("coldAndFlu", "coldAndFlu", reader)
        }
        val resultMigraine = migraine
        if (resultMigraine == null) {
            throw Util.missingProperty("migraine", "migraine", reader)
        }
        val resultPain = pain
        if (resultPain == null) {
            throw Util.missingProperty("pain", "pain", reader)
        }
        return CognitiveHealthForecastInstanceData(
            resultAllergies,
            resultColdAndFlu,
            resultMigraine,
            resultPain
        )
    }

    override fun toJson(writer: JsonWriter, value_: CognitiveHealthForecastInstanceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys come out in this order whatever their order on input, and every list is written
        // even when empty.
        writer.beginObject()
        writer.name("allergies")
        listOfAllergyAdapter.toJson(writer, value_.allergies)
        writer.name("coldAndFlu")
        listOfAllergyAdapter.toJson(writer, value_.coldAndFlu)
        writer.name("migraine")
        listOfAllergyAdapter.toJson(writer, value_.migraine)
        writer.name("pain")
        listOfAllergyAdapter.toJson(writer, value_.pain)
        writer.endObject()
    }
}
