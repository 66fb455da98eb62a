/*
 * Converts a JSON object with thirteen fixed snake_case string fields to and from
 * HealthRiskLevelInstanceData. fromJson stores each recognized name in a nullable local and skips
 * unknown names. It builds the object only after the closing brace, so every field is required and
 * must be a non-null string. toJson writes all thirteen fields in one fixed order through the
 * single String adapter that Moshi looks up once at construction.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * The moshi instance is used only in the constructor, to fetch the String delegate. After that the
 * adapter holds just the name table and that delegate, both read-only.
 */
class HealthRiskLevelInstanceDataJsonAdapter(moshi: Moshi) : JsonAdapter<HealthRiskLevelInstanceData>() {

    /**
     * Each name's position is the number selectName returns and the branch number in fromJson. For
     * example, "cold_n_flu_today" sits at position 6, so branch 6 stores it. Inserting or
     * reordering names without renumbering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "allergy_today",
        "allergy_this_week",
        "skin_health_today",
        "skin_health_today_qualifier",
        "skin_health_this_week",
        "skin_health_this_week_qualifier",
        "cold_n_flu_today",
        "cold_n_flu_this_week",
        "breathing_today",
        "breathing_this_week",
        "skin_health_tonight",
        "skin_health_tonight_qualifier",
        "breathing_tonight",
    )

    /**
     * One String adapter serves all thirteen fields. The third argument names only the first
     * property and is just what is passed to Moshi's lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "allergy_today",
    )

    /**
     * The capacity 49 equals the length of the appended text: 20 characters for the prefix, 2 for
     * the parentheses and 27 for the class name. The builder therefore never has to grow.
     */
    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(HealthRiskLevelInstanceData)")
        }

    /**
     * The reader must be positioned at the start of a JSON object. Names may arrive in any order.
     */
    override fun fromJson(reader: JsonReader): HealthRiskLevelInstanceData {
        reader.beginObject()
        // Null here means "not seen yet". If a name occurs twice, the later value overwrites the
        // earlier one.
        var allergy_today: String? = null
        var allergy_this_week: String? = null
        var skin_health_today: String? = null
        var skin_health_today_qualifier: String? = null
        var skin_health_this_week: String? = null
        var skin_health_this_week_qualifier: String? = null
        var cold_n_flu_today: String? = null
        var cold_n_flu_this_week: String? = null
        var breathing_today: String? = null
        var breathing_this_week: String? = null
        var skin_health_tonight: String? = null
        var skin_health_tonight_qualifier: String? = null
        var breathing_tonight: String? = null
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 for any name not listed there.
            when (reader.selectName(options)) {
                // A literal JSON null for a known field throws at once here. It is not treated as
                // an absent field, so the error names the null value rather than a missing
                // property.
                0 -> allergy_today = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("allergy_today", "allergy_today", reader)

                1 -> allergy_this_week = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("allergy_this_week", "allergy_this_week", reader)

                2 -> skin_health_today = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("skin_health_today", "skin_health_today", reader)

                3 -> skin_health_today_qualifier = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "skin_health_today_qualifier",
                        "skin_health_today_qualifier",
                        reader,
                    )

                4 -> skin_health_this_week = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "skin_health_this_week",
                        "skin_health_this_week",
                        reader,
                    )

                5 -> skin_health_this_week_qualifier = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "skin_health_this_week_qualifier",
                        "skin_health_this_week_qualifier",
                        reader,
                    )

                6 -> cold_n_flu_today = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("cold_n_flu_today", "cold_n_flu_today", reader)

                7 -> cold_n_flu_this_week = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "cold_n_flu_this_week",
                        "cold_n_flu_this_week",
                        reader,
                    )

                8 -> breathing_today = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("breathing_today", "breathing_today", reader)

                9 -> breathing_this_week = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("breathing_this_week", "breathing_this_week", reader)

                10 -> skin_health_tonight = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "skin_health_tonight",
                        "skin_health_tonight",
                        reader,
                    )

                11 -> skin_health_tonight_qualifier = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "skin_health_tonight_qualifier",
                        "skin_health_tonight_qualifier",
                        reader,
                    )

                12 -> breathing_tonight = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "breathing_tonight",
                        "breathing_tonight",
                        reader,
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName consumes the unknown name and skipValue
                    // consumes its whole value, including any nested object or array. Without them
                    // the next hasNext would see the leftover value.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace before the object is built. Any missing-field error
        // is therefore raised only after the whole object has been read.
        reader.endObject()
        // Any local still null means the name never appeared. The checks run in argument order, so
        // the first absent field in this list is the one reported. For example, input holding
        // every name except breathing_tonight fails on breathing_tonight.
        return HealthRiskLevelInstanceData(
            allergy_today = allergy_today ?: throw missingProperty(
                "allergy_today",
                "allergy_today",
                reader
            ),
            allergy_this_week = allergy_this_week ?: throw missingProperty(
                "allergy_this_week",
                "allergy_this_week",
                reader
            ),
            skin_health_today = skin_health_today ?: throw missingProperty(
                "skin_health_today",
                "skin_health_today",
                reader
            ),
            skin_health_today_qualifier = skin_health_today_qualifier ?: throw missingProperty(
                "skin_health_today_qualifier",
                "skin_health_today_qualifier",
                reader
            ),
            skin_health_this_week = skin_health_this_week ?: throw missingProperty(
                "skin_health_this_week",
                "skin_health_this_week",
                reader
            ),
            skin_health_this_week_qualifier = skin_health_this_week_qualifier ?: throw missingProperty(
                "skin_health_this_week_qualifier",
                "skin_health_this_week_qualifier",
                reader
            ),
            cold_n_flu_today = cold_n_flu_today ?: throw missingProperty(
                "cold_n_flu_today",
                "cold_n_flu_today",
                reader
            ),
            cold_n_flu_this_week = cold_n_flu_this_week ?: throw missingProperty(
                "cold_n_flu_this_week",
                "cold_n_flu_this_week",
                reader
            ),
            breathing_today = breathing_today ?: throw missingProperty(
                "breathing_today",
                "breathing_today",
                reader
            ),
            breathing_this_week = breathing_this_week ?: throw missingProperty(
                "breathing_this_week",
                "breathing_this_week",
                reader
            ),
            skin_health_tonight = skin_health_tonight ?: throw missingProperty(
                "skin_health_tonight",
                "skin_health_tonight",
                reader
            ),
            skin_health_tonight_qualifier = skin_health_tonight_qualifier ?: throw missingProperty(
                "skin_health_tonight_qualifier",
                "skin_health_tonight_qualifier",
                reader
            ),
            breathing_tonight = breathing_tonight ?: throw missingProperty(
                "breathing_tonight",
                "breathing_tonight",
                reader
            ),
        )
    }

    /**
     * The output keys follow this fixed order whatever order the input used.
     */
    override fun toJson(writer: JsonWriter, value_: HealthRiskLevelInstanceData?) {
        // A null value is rejected outright instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allergy_today")
        stringAdapter.toJson(writer, value_.allergy_today)
        writer.name("allergy_this_week")
        stringAdapter.toJson(writer, value_.allergy_this_week)
        writer.name("skin_health_today")
        stringAdapter.toJson(writer, value_.skin_health_today)
        writer.name("skin_health_today_qualifier")
        stringAdapter.toJson(writer, value_.skin_health_today_qualifier)
        writer.name("skin_health_this_week")
        stringAdapter.toJson(writer, value_.skin_health_this_week)
        writer.name("skin_health_this_week_qualifier")
        stringAdapter.toJson(writer, value_.skin_health_this_week_qualifier)
        writer.name("cold_n_flu_today")
        stringAdapter.toJson(writer, value_.cold_n_flu_today)
        writer.name("cold_n_flu_this_week")
        stringAdapter.toJson(writer, value_.cold_n_flu_this_week)
        writer.name("breathing_today")
        stringAdapter.toJson(writer, value_.breathing_today)
        writer.name("breathing_this_week")
        stringAdapter.toJson(writer, value_.breathing_this_week)
        writer.name("skin_health_tonight")
        stringAdapter.toJson(writer, value_.skin_health_tonight)
        writer.name("skin_health_tonight_qualifier")
        stringAdapter.toJson(writer, value_.skin_health_tonight_qualifier)
        writer.name("breathing_tonight")
        stringAdapter.toJson(writer, value_.breathing_tonight)
        writer.endObject()
    }
}
