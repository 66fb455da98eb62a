/*
 * Converts HeadlineAlertsInstanceData to and from a JSON object with "metadata" and "alerts"
 * members. Reading matches names against a prebuilt options table, skips unknown members and keeps
 * the last value of a repeated name. Metadata must be present and non-null, while alerts may be
 * absent or null. Both nested values go through adapters fetched from Moshi at construction, and
 * writing emits metadata before alerts.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList

class HeadlineAlertsInstanceDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HeadlineAlertsInstanceData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "metadata",
            "alerts",
        )

    private val headlineAlertsMetaDataAdapter =
        moshi.adapter<HeadlineAlertsMetaData>(
            HeadlineAlertsMetaData::class.java,
            emptySet(),
            "metadata",
        )

    /**
     * This adapter is requested for the generic type ImmutableList<Alert>, so the lookup returns
     * an adapter for that exact parameterized type rather than for a raw list.
     */
    private val nullableImmutableListOfAlertAdapter =
        moshi.adapter<ImmutableList<Alert>?>(
            Types.newParameterizedType(
                ImmutableList::class.java,
                Alert::class.java,
            ),
            emptySet(),
            "alerts",
        )

    override fun fromJson(reader: JsonReader): HeadlineAlertsInstanceData {
        var metadata: HeadlineAlertsMetaData? = null
        var alerts: ImmutableList<Alert>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for metadata fails at once with an unexpected-null error, whereas a
                // missing metadata member fails only after the loop.
                0 -> {
                    metadata =
                        headlineAlertsMetaDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("metadata", "metadata", reader)
                }

                1 -> {
                    alerts =
                        nullableImmutableListOfAlertAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // For {"metadata":{...}} with no alerts member, alerts stays null, so the result carries a
        // null list rather than an empty one.
        return HeadlineAlertsInstanceData(
            metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
            alerts = alerts,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: HeadlineAlertsInstanceData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metadata")
        headlineAlertsMetaDataAdapter.toJson(writer, value_.metadata)
        writer.name("alerts")
        nullableImmutableListOfAlertAdapter.toJson(writer, value_.alerts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HeadlineAlertsInstanceData)"
}
