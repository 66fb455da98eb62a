/*
 * Converts Allergy to and from a JSON object with the keys date, day, riskLevel and
 * riskLevelColor. The three string keys share one adapter and may be null or absent. riskLevel
 * must be present and non-null. fromJson gathers values in local variables and checks riskLevel
 * only after the whole object is read, then builds the object in one constructor call.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AllergyJsonAdapter(moshi: Moshi) : JsonAdapter<Allergy>() {
    private val options = JsonReader.Options.of(
        "date", "day", "riskLevel", "riskLevelColor"
    )

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "date")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "riskLevel")

    override fun fromJson(reader: JsonReader): Allergy {
        var date: String? = null
        var day: String? = null
        // Boxed so that a missing key stays null and can be told apart from any real number,
        // including 0.
        var riskLevel: Int? = null
        var riskLevelColor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = nullableStringAdapter.fromJson(reader)
                1 -> day = nullableStringAdapter.fromJson(reader)
                // A JSON null for riskLevel fails at once with unexpectedNull, while a missing key
                // is caught after endObject by missingProperty.
                2 -> riskLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("riskLevel", "riskLevel", reader)
                3 -> riskLevelColor = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys and their values are consumed so the reader stays aligned on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Allergy(
            date,
            day,
            riskLevel ?: throw Util.missingProperty("riskLevel", "riskLevel", reader),
            riskLevelColor
        )
    }

    override fun toJson(writer: JsonWriter, value: Allergy?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        nullableStringAdapter.toJson(writer, value.date)

        writer.name("day")
        nullableStringAdapter.toJson(writer, value.day)

        writer.name("riskLevel")
        intAdapter.toJson(writer, value.riskLevel)

        writer.name("riskLevelColor")
        nullableStringAdapter.toJson(writer, value.riskLevelColor)

        writer.endObject()
    }

    /**
     * 29 is the exact length of "GeneratedJsonAdapter(Allergy)": 21 + 7 + 1 characters.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Allergy").append(')')
    }
}
