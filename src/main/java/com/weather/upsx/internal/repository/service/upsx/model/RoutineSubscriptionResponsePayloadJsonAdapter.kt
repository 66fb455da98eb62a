/*
 * Reads and writes RoutineSubscriptionResponsePayload as a JSON object with the keys "HttpStatus"
 * and "CreateResponse". HttpStatus must be present and non-null. CreateResponse may be absent or
 * null, and then stays null in the result. When reading, unknown keys are skipped, and when
 * writing, both keys are emitted in a fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RoutineSubscriptionResponsePayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RoutineSubscriptionResponsePayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("HttpStatus", "CreateResponse")

    private val alertSubscriptionResponseHttpStatusPayloadAdapter:
            JsonAdapter<AlertSubscriptionResponseHttpStatusPayload> =
            moshi.adapter<AlertSubscriptionResponseHttpStatusPayload>(AlertSubscriptionResponseHttpStatusPayload::class.java,
            emptySet(), "HttpStatus")

    /**
     * This adapter is typed as nullable, so its fromJson may return null without an error, which
     * is what lets CreateResponse be null.
     */
    private val nullableAlertSubscriptionResponsePayloadAdapter:
            JsonAdapter<AlertSubscriptionResponsePayload?> =
            moshi.adapter<AlertSubscriptionResponsePayload?>(AlertSubscriptionResponsePayload::class.java,
            emptySet(), "CreateResponse")

    public override fun toString(): String =
        "GeneratedJsonAdapter(${"RoutineSubscriptionResponsePayload"})"

    public override fun fromJson(reader: JsonReader): RoutineSubscriptionResponsePayload {
        var HttpStatus: AlertSubscriptionResponseHttpStatusPayload? = null
        var CreateResponse: AlertSubscriptionResponsePayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for HttpStatus throws at once, because the constructor parameter is
                // non-null.
                0 -> HttpStatus = alertSubscriptionResponseHttpStatusPayloadAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("HttpStatus", "HttpStatus", reader)
                // Unlike HttpStatus, this has no null check, so a JSON null just leaves
                // CreateResponse null.
                1 -> CreateResponse = nullableAlertSubscriptionResponsePayloadAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only HttpStatus is checked for absence. CreateResponse defaults to null when its key
        // never appears.
        return RoutineSubscriptionResponsePayload(
                HttpStatus = HttpStatus ?: throw Util.missingProperty("HttpStatus", "HttpStatus",
                reader),
                CreateResponse = CreateResponse
        )
    }

    public override fun toJson(writer: JsonWriter, value: RoutineSubscriptionResponsePayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("HttpStatus")
        alertSubscriptionResponseHttpStatusPayloadAdapter.toJson(writer, value.HttpStatus)
        writer.name("CreateResponse")
        // CreateResponse may be null here, and the nullable adapter handles that case instead of
        // this method throwing.
        nullableAlertSubscriptionResponsePayloadAdapter.toJson(writer, value.CreateResponse)
        writer.endObject()
    }
}
