/*
 * Reads and writes ApplicationPayload as a JSON object with appId, endpointId and version keys.
 * fromJson fills three nullable locals in whatever order the keys arrive. It builds the payload
 * only after the object closes, so every key must be present and non-null. toJson writes the keys
 * back in a fixed order. The class has no defaulted properties, so the constructor is called
 * directly, with no mask.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApplicationPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApplicationPayload>() {
    /**
     * The index order here matches the when branches in fromJson: 0 is appId, 1 is endpointId and
     * 2 is version.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("appId", "endpointId", "version")

    /**
     * One adapter serves all three properties because they share the String type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "appId",
        )

    override fun toString(): String =
        buildString(
            capacity = 40,
        ) {
            append(
                "GeneratedJsonAdapter(",
            ).append(
                "ApplicationPayload",
            ).append(
                ')',
            )
        }

    override fun fromJson(reader: JsonReader): ApplicationPayload {
        reader.beginObject()
        var appId: String? =
            null
        var endpointId: String? =
            null
        var version: String? =
            null
        while (reader.hasNext()) {
            // Unknown keys are skipped with their value, and a repeated key replaces the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws unexpectedNull at once, so {"appId":null} fails here rather
                // than at construction.
                0 ->
                    appId =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "appId",
                            "appId",
                            reader,
                        )

                1 ->
                    endpointId =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "endpointId",
                            "endpointId",
                            reader,
                        )

                2 ->
                    version =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "version",
                            "version",
                            reader,
                        )
            }
        }
        reader.endObject()
        // Any local still null here belongs to a key that never appeared; for example, an object
        // with only appId and version throws missingProperty for endpointId.
        return ApplicationPayload(
            appId =
                appId ?: throw Util.missingProperty(
                    "appId",
                    "appId",
                    reader,
                ),
            endpointId =
                endpointId ?: throw Util.missingProperty(
                    "endpointId",
                    "endpointId",
                    reader,
                ),
            version =
                version ?: throw Util.missingProperty(
                    "version",
                    "version",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApplicationPayload?,
    ) {
        // Null input is rejected; wrapping this adapter with nullSafe() makes null be written as
        // JSON null instead.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("appId")
        stringAdapter.toJson(
            writer,
            value_.appId,
        )

        writer.name("endpointId")
        stringAdapter.toJson(
            writer,
            value_.endpointId,
        )

        writer.name("version")
        stringAdapter.toJson(
            writer,
            value_.version,
        )

        writer.endObject()
    }
}
