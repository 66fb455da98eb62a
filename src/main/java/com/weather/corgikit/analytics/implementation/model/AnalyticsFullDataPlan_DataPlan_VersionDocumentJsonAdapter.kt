/*
 * Reads and writes the version_document object, whose only known key is data_points, a list of
 * DataPoint values. The list adapter is obtained from Moshi for List<DataPoint> and relies on
 * whatever adapter Moshi holds for DataPoint. fromJson fills one nullable local, skips other keys,
 * then requires the list to be present.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.analytics.implementation.model.AnalyticsFullDataPlan.DataPlan.VersionDocument
import com.weather.corgikit.analytics.implementation.model.AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint

class AnalyticsFullDataPlan_DataPlan_VersionDocumentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VersionDocument>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data_points")

    /**
     * Types.newParameterizedType builds the List<DataPoint> type at runtime, because a generic
     * type argument cannot be expressed with a plain class literal.
     */
    private val listOfDataPointAdapter: JsonAdapter<List<DataPoint>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DataPoint::class.java,
            ),
            emptySet(),
            "dataPoints",
        )

    /**
     * 68 is 21 characters for "GeneratedJsonAdapter(", 46 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(68) { append("GeneratedJsonAdapter(").append("AnalyticsFullDataPlan.DataPlan.VersionDocument").append(')') }

    override fun fromJson(reader: JsonReader): VersionDocument {
        reader.beginObject()

        var dataPoints: List<DataPoint>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    dataPoints =
                        listOfDataPointAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "dataPoints",
                                "data_points",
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

        // An empty array passes both checks, since only null is rejected; only an absent key fails
        // here, because an explicit null already failed in the loop.
        return VersionDocument(
            dataPoints =
                dataPoints
                    ?: throw Util.missingProperty("dataPoints", "data_points", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: VersionDocument?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data_points")
        listOfDataPointAdapter.toJson(writer, value_.dataPoints)
        writer.endObject()
    }
}
