/*
 * Converts a match object, holding a required string type and an optional criteria object, to and
 * from DataPoint.Match. Unlike the other adapters here, criteria uses a nullable adapter, so an
 * absent key and an explicit JSON null both leave it null. type is still required and non-null.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.analytics.implementation.model.AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint

class AnalyticsFullDataPlan_DataPlan_VersionDocument_DataPoint_MatchJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DataPoint.Match>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "criteria")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "type",
        )

    /**
     * Declared nullable so its null result can be assigned directly, with no unexpectedNull check.
     */
    private val nullableCriteriaAdapter: JsonAdapter<DataPoint.Match.Criteria?> =
        moshi.adapter(
            DataPoint.Match.Criteria::class.java,
            emptySet(),
            "criteria",
        )

    /**
     * 84 is 21 characters for "GeneratedJsonAdapter(", 62 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(84) { append("GeneratedJsonAdapter(").append("AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Match").append(')') }

    override fun fromJson(reader: JsonReader): DataPoint.Match {
        reader.beginObject()

        var type: String? = null
        var criteria: DataPoint.Match.Criteria? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    type =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "type",
                                "type",
                                reader,
                            )

                // This branch has no error path: {"type":"t","criteria":null} and {"type":"t"}
                // both produce a Match with null criteria.
                1 -> criteria = nullableCriteriaAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only type is validated here; criteria passes through as whatever the loop left, null by
        // default.
        return DataPoint.Match(
            type =
                type ?: throw Util.missingProperty("type", "type", reader),
            criteria = criteria,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DataPoint.Match?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        // When criteria is null, the nested adapter writes a JSON null; whether the criteria key
        // then appears in the output depends on the writer's serializeNulls setting.
        writer.name("criteria")
        nullableCriteriaAdapter.toJson(writer, value_.criteria)
        writer.endObject()
    }
}
