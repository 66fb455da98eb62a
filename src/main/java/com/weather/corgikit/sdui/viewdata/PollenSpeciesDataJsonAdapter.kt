/*
 * Converts PollenSpeciesData to and from a JSON object with Moshi. fromJson walks the object's
 * keys and matches each against the ten names in options. It hands each matched value to one of
 * three child adapters, chosen by the field's type. toJson writes the same ten keys in the same
 * order. The child adapters are built once from the given Moshi instance and reused on every call.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class PollenSpeciesDataJsonAdapter(moshi: Moshi) : JsonAdapter<PollenSpeciesData>() {
    /**
     * selectName returns a position in this list, so "name" is 0 and "indexMean" is 9. Reordering
     * these names without renumbering the when branches in fromJson would send values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
		"countMin",
		"countMax",
		"countMean",
		"riskMin",
		"riskMax",
		"riskMean",
		"indexMin",
		"indexMax",
		"indexMean")

    /**
     * The last argument is only the field name Moshi reports in error messages; this adapter reads
     * and writes the name field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * A single instance serves all six Int list fields, even though it is labelled countMin.
     * javaObjectType gives java.lang.Integer because a List's element type must be the boxed
     * class.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
			emptySet(), "countMin")

    /**
     * Serves the three risk fields: riskMin, riskMax and riskMean.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
			emptySet(), "riskMin")

    /**
     * The capacity 39 is the exact length of the result: 21 characters for the prefix, 17 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PollenSpeciesData").append(')')
    }

    /**
     * A key absent from the JSON leaves its variable null, so a missing field and an explicit null
     * give the same result. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): PollenSpeciesData {
        var name: String? = null
        var countMin: List<Int>? = null
        var countMax: List<Int>? = null
        var countMean: List<Int>? = null
        var riskMin: List<String?>? = null
        var riskMax: List<String?>? = null
        var riskMean: List<String?>? = null
        var indexMin: List<Int>? = null
        var indexMax: List<Int>? = null
        var indexMean: List<Int>? = null
        // beginObject fails unless the next token opens an object, so a JSON null or array here
        // raises an error instead of returning a value.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 when the key matches none of the ten
            // names.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> countMin = nullableListOfIntAdapter.fromJson(reader)
                2 -> countMax = nullableListOfIntAdapter.fromJson(reader)
                3 -> countMean = nullableListOfIntAdapter.fromJson(reader)
                4 -> riskMin = nullableListOfNullableStringAdapter.fromJson(reader)
                5 -> riskMax = nullableListOfNullableStringAdapter.fromJson(reader)
                6 -> riskMean = nullableListOfNullableStringAdapter.fromJson(reader)
                7 -> indexMin = nullableListOfIntAdapter.fromJson(reader)
                8 -> indexMax = nullableListOfIntAdapter.fromJson(reader)
                9 -> indexMean = nullableListOfIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the whole unknown value, including any nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        reader.endObject()
        // Every constructor parameter is nullable, so no key is required and construction never
        // fails on missing data.
        return PollenSpeciesData(
            name = name,
            countMin = countMin,
            countMax = countMax,
            countMean = countMean,
            riskMin = riskMin,
            riskMax = riskMax,
            riskMean = riskMean,
            indexMin = indexMin,
            indexMax = indexMax,
            indexMean = indexMean)
    }

    /**
     * The adapter rejects a null value outright; callers that must write null wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PollenSpeciesData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written for every value, null fields included. Each field's value goes to
        // its child adapter unchanged.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("countMin")
        nullableListOfIntAdapter.toJson(writer, value.countMin)
        writer.name("countMax")
        nullableListOfIntAdapter.toJson(writer, value.countMax)
        writer.name("countMean")
        nullableListOfIntAdapter.toJson(writer, value.countMean)
        writer.name("riskMin")
        nullableListOfNullableStringAdapter.toJson(writer, value.riskMin)
        writer.name("riskMax")
        nullableListOfNullableStringAdapter.toJson(writer, value.riskMax)
        writer.name("riskMean")
        nullableListOfNullableStringAdapter.toJson(writer, value.riskMean)
        writer.name("indexMin")
        nullableListOfIntAdapter.toJson(writer, value.indexMin)
        writer.name("indexMax")
        nullableListOfIntAdapter.toJson(writer, value.indexMax)
        writer.name("indexMean")
        nullableListOfIntAdapter.toJson(writer, value.indexMean)
        writer.endObject()
    }
}
