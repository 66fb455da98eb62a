/*
 * Reads and writes SetSubscriptionResponse as an object with a single status key, and hands the
 * enum value to a Moshi adapter for Status. fromJson ignores other keys. It rejects an explicit
 * null with unexpectedNull and a missing key with missingProperty. toJson writes just that one
 * key.
 */
package com.weather.corgikit.account.email.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetSubscriptionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetSubscriptionResponse>() {
    private val options = JsonReader.Options.of(
        "status"
    )

    private val statusAdapter = moshi.adapter<Status>(
        Status::class.java,
        emptySet(),
        "status"
    )

    override fun toString(): String =
        "GeneratedJsonAdapter(SetSubscriptionResponse)"

    override fun fromJson(reader: JsonReader): SetSubscriptionResponse {
        reader.beginObject()
        var status: Status? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status",
                    "status",
                    reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // status is still null here only when the key never appeared.
        return SetSubscriptionResponse(
            status = status ?: throw Util.missingProperty(
                "status",
                "status",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: SetSubscriptionResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
