/*
 * Maps one data point JSON object, with keys description, match and validator, to and from a
 * DataPoint. description is read as a string, while match and validator go to the adapters Moshi
 * supplies for DataPoint.Match and DataPoint.Validator. fromJson collects the three values in any
 * order, ignores other keys, and fails unless all three are present and non-null. toJson writes
 * them back in the order of the options table.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.analytics.implementation.model.AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint

class AnalyticsFullDataPlan_DataPlan_VersionDocument_DataPointJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DataPoint>() {
    /**
     * Indexes 0, 1 and 2 from selectName correspond to description, match and validator in
     * fromJson's branches, so this order must match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "match", "validator")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "description",
        )

    private val matchAdapter: JsonAdapter<DataPoint.Match> =
        moshi.adapter(
            DataPoint.Match::class.java,
            emptySet(),
            "match",
        )

    private val validatorAdapter: JsonAdapter<DataPoint.Validator> =
        moshi.adapter(
            DataPoint.Validator::class.java,
            emptySet(),
            "validator",
        )

    /**
     * 78 is 21 characters for "GeneratedJsonAdapter(", 56 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(78) { append("GeneratedJsonAdapter(").append("AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint").append(')') }

    override fun fromJson(reader: JsonReader): DataPoint {
        reader.beginObject()

        var description: String? = null
        var match: DataPoint.Match? = null
        var validator: DataPoint.Validator? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    description =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "description",
                                "description",
                                reader,
                            )

                // A match that is a JSON null is rejected here, even though the Match adapter lets
                // its own criteria be null; only the match object as a whole must be non-null.
                1 ->
                    match =
                        matchAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "match",
                                "match",
                                reader,
                            )

                // The JSON shape of validator is decided by the Validator adapter; this branch
                // only rejects a null result.
                2 ->
                    validator =
                        validatorAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "validator",
                                "validator",
                                reader,
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"description":"x","match":{"type":"t"}} reaches this point with validator
        // still null and throws missingProperty for validator.
        return DataPoint(
            description =
                description
                    ?: throw Util.missingProperty(
                        "description",
                        "description",
                        reader,
                    ),
            match =
                match ?: throw Util.missingProperty("match", "match", reader),
            validator =
                validator
                    ?: throw Util.missingProperty(
                        "validator",
                        "validator",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DataPoint?,
    ) {
        // This is the same non-null rule that fromJson's result follows; wrap with nullSafe to
        // write nullable DataPoint values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("match")
        matchAdapter.toJson(writer, value_.match)
        writer.name("validator")
        validatorAdapter.toJson(writer, value_.validator)
        writer.endObject()
    }
}
