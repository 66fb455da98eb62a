/*
 * Reads and writes the alert target object as JSON. fromJson reads IsFollowMe with a Boolean
 * adapter and hands the nested LocationInfo object to the adapter Moshi supplies for that type.
 * Both fields are required and non-null, and unknown names are skipped. The payload is built only
 * after the object closes. toJson mirrors this, writing IsFollowMe and then LocationInfo through
 * the same two adapters.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AlertSubscriptionResponseTargetPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlertSubscriptionResponseTargetPayload>() {
    /**
     * Position in this list sets the branch numbers in fromJson: 0 for IsFollowMe, 1 for
     * LocationInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("IsFollowMe", "LocationInfo")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "IsFollowMe")

    /**
     * Resolved once per adapter instance and reused for every nested LocationInfo read and write.
     */
    private val alertSubscriptionResponseTargetLocationInfoPayloadAdapter: JsonAdapter<AlertSubscriptionResponseTargetLocationInfoPayload> = moshi.adapter(
        AlertSubscriptionResponseTargetLocationInfoPayload::class.java, emptySet(), "LocationInfo"
    )

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(AlertSubscriptionResponseTargetPayload)")
    }

    override fun fromJson(reader: JsonReader): AlertSubscriptionResponseTargetPayload {
        var IsFollowMe: Boolean? = null
        var LocationInfo: AlertSubscriptionResponseTargetLocationInfoPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null flag is rejected immediately; a flag that never appears is handled
                // separately after the loop.
                0 -> IsFollowMe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "IsFollowMe", "IsFollowMe", reader
                )
                // The nested adapter call consumes the whole LocationInfo value, braces included,
                // before the loop moves to the next name.
                1 -> LocationInfo =
                    alertSubscriptionResponseTargetLocationInfoPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "LocationInfo", "LocationInfo", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null here never appeared; for example, an object with only LocationInfo
        // fails here on IsFollowMe.
        return AlertSubscriptionResponseTargetPayload(
            IsFollowMe = IsFollowMe ?: throw Util.missingProperty("IsFollowMe", "IsFollowMe", reader),
            LocationInfo = LocationInfo ?: throw Util.missingProperty("LocationInfo", "LocationInfo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AlertSubscriptionResponseTargetPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("IsFollowMe")
        booleanAdapter.toJson(writer, value_.IsFollowMe)
        writer.name("LocationInfo")
        // The nested object is written by its own adapter, so its field names and order come from
        // there.
        alertSubscriptionResponseTargetLocationInfoPayloadAdapter.toJson(writer, value_.LocationInfo)
        writer.endObject()
    }
}
