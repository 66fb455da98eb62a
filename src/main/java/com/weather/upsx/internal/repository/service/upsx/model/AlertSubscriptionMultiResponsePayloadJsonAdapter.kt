/*
 * Converts between a JSON object with the keys HttpStatus, CreateRequest and CreateResponse and an
 * AlertSubscriptionMultiResponsePayload. Each nested value is handed to its own Moshi adapter,
 * which is built once in the constructor and reused for every call. On reading, names are matched
 * against a prebuilt options table, and unknown names are skipped. An explicit null or a missing
 * key for any of the three fields fails with a JsonDataException. On writing, all three fields are
 * always emitted in a fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class AlertSubscriptionMultiResponsePayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlertSubscriptionMultiResponsePayload>() {
    /**
     * The position of each name here is the index selectName returns, and fromJson's branches 0, 1
     * and 2 depend on it, so reordering these names means changing those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("HttpStatus",
        "CreateRequest", "CreateResponse")

    private val alertSubscriptionResponseHttpStatusPayloadAdapter:
            JsonAdapter<AlertSubscriptionResponseHttpStatusPayload> =
        moshi.adapter(AlertSubscriptionResponseHttpStatusPayload::class.java, emptySet(), "HttpStatus")

    private val alertSubscriptionRequestPayloadAdapter:
            JsonAdapter<AlertSubscriptionRequestPayload> =
        moshi.adapter(AlertSubscriptionRequestPayload::class.java, emptySet(), "CreateRequest")

    private val alertSubscriptionResponsePayloadAdapter:
            JsonAdapter<AlertSubscriptionResponsePayload> =
        moshi.adapter(AlertSubscriptionResponsePayload::class.java, emptySet(), "CreateResponse")

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("AlertSubscriptionMultiResponsePayload")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): AlertSubscriptionMultiResponsePayload {
        // These stay null until their key is read, which is how a missing key is detected after
        // the loop; a repeated key overwrites the earlier value, so the last one wins.
        var HttpStatus: AlertSubscriptionResponseHttpStatusPayload? = null
        var CreateRequest: AlertSubscriptionRequestPayload? = null
        var CreateResponse: AlertSubscriptionResponsePayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches names exactly and case-sensitively, so a key such as "httpStatus"
            // falls to -1 and is skipped rather than read.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null is rejected here with unexpectedNull, while an absent key is
                // rejected later with missingProperty; the two cases give different error
                // messages.
                0 -> HttpStatus =
                    alertSubscriptionResponseHttpStatusPayloadAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("HttpStatus", "HttpStatus", reader)
                1 -> CreateRequest =
                    alertSubscriptionRequestPayloadAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("CreateRequest", "CreateRequest",
                                reader)
                2 -> CreateResponse =
                    alertSubscriptionResponsePayloadAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("CreateResponse", "CreateResponse",
                                reader)
            }
        }
        reader.endObject()
        // Missing keys are only reported after endObject, so the whole object has been consumed
        // before any missingProperty exception is thrown.
        return AlertSubscriptionMultiResponsePayload(
            HttpStatus = HttpStatus ?: throw Util.missingProperty("HttpStatus", "HttpStatus", reader),
            CreateRequest = CreateRequest ?: throw Util.missingProperty("CreateRequest", "CreateRequest", reader),
            CreateResponse = CreateResponse ?: throw Util.missingProperty("CreateResponse", "CreateResponse", reader)
        )
    }

    /**
     * A null value is refused outright, so callers that need to write null must wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AlertSubscriptionMultiResponsePayload?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output order is fixed no matter what key order the input had, and each nested object
        // is written by the same adapter that reads it.
        writer.beginObject()
        writer.name("HttpStatus")
        alertSubscriptionResponseHttpStatusPayloadAdapter.toJson(writer, value_.HttpStatus)
        writer.name("CreateRequest")
        alertSubscriptionRequestPayloadAdapter.toJson(writer, value_.CreateRequest)
        writer.name("CreateResponse")
        alertSubscriptionResponsePayloadAdapter.toJson(writer, value_.CreateResponse)
        writer.endObject()
    }
}
