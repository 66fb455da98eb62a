/*
 * Converts GoogleLoginPayload to and from JSON with four required string fields and maps
 * googleIdToken to the google_id_token key. One string adapter serves all four fields. fromJson
 * loops over the object and routes each known key by its index in options to a local variable. It
 * skips unknown keys and throws if a value is JSON null or if any field never appeared. toJson
 * writes the four keys in a fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoogleLoginPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleLoginPayload>() {
    /**
     * Order matters: selectName returns the position in this list, from 0 for google_id_token to 3
     * for endpointId, and these positions match the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("google_id_token", "appId", "version", "endpointId")

    /**
     * The field name given here is googleIdToken, yet this same instance also decodes and encodes
     * appId, version and endpointId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "googleIdToken",
    )

    override fun fromJson(reader: JsonReader): GoogleLoginPayload {
        var googleIdToken: String? = null
        var appId: String? = null
        var version: String? = null
        var endpointId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unexpectedNull receives both the Kotlin property name and the JSON key, so a
                // null token reports both googleIdToken and google_id_token.
                0 ->
                    googleIdToken =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "googleIdToken",
                            "google_id_token",
                            reader,
                        )
                1 ->
                    appId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "appId",
                            "appId",
                            reader,
                        )
                2 ->
                    version =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "version",
                            "version",
                            reader,
                        )
                3 ->
                    endpointId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "endpointId",
                            "endpointId",
                            reader,
                        )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in constructor argument order, so if appId and version are
        // both absent, the error names appId.
        return GoogleLoginPayload(
            googleIdToken =
                googleIdToken
                    ?: throw Util.missingProperty("googleIdToken", "google_id_token", reader),
            appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            endpointId =
                endpointId ?: throw Util.missingProperty("endpointId", "endpointId", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GoogleLoginPayload?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written in this order, whatever order they were read in.
        writer.name("google_id_token")
        stringAdapter.toJson(writer, value_.googleIdToken)
        writer.name("appId")
        stringAdapter.toJson(writer, value_.appId)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("endpointId")
        stringAdapter.toJson(writer, value_.endpointId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GoogleLoginPayload)"
}
