/*
 * Reads and writes AlertSubscriptionRequestTargetPayload as a JSON object with the keys IsFollowMe
 * and LatLon. fromJson matches each key by its index in options, keeps values in nullable locals
 * and constructs the payload after endObject. Both keys are therefore required but may appear in
 * either order, and unknown keys are skipped. toJson writes IsFollowMe, then LatLon.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertSubscriptionRequestTargetPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertSubscriptionRequestTargetPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "IsFollowMe",
        "LatLon"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "IsFollowMe")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "LatLon")

    override fun toString(): String =
        "GeneratedJsonAdapter(AlertSubscriptionRequestTargetPayload)"

    override fun fromJson(reader: JsonReader): AlertSubscriptionRequestTargetPayload {
        // Null here means the key has not been seen yet; a duplicate key overwrites the earlier
        // value.
        var IsFollowMe: Boolean? = null
        var LatLon: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null, as in "IsFollowMe":null, throws unexpectedNull even though
                    // the key is present.
                    IsFollowMe =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "IsFollowMe",
                            "IsFollowMe",
                            reader
                        )
                }

                1 -> {
                    LatLon =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "LatLon",
                            "LatLon",
                            reader
                        )
                }
            }
        }
        reader.endObject()

        // A key absent from the object throws missingProperty here, after the whole object has
        // been consumed; for {"LatLon":"x"} the IsFollowMe check throws.
        return AlertSubscriptionRequestTargetPayload(
            IsFollowMe = IsFollowMe ?: throw Util.missingProperty(
                "IsFollowMe",
                "IsFollowMe",
                reader
            ),
            LatLon = LatLon ?: throw Util.missingProperty("LatLon", "LatLon", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AlertSubscriptionRequestTargetPayload?
    ) {
        // Null is refused instead of being written; nullSafe() is the wrapper that writes null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("IsFollowMe")
        booleanAdapter.toJson(writer, value_.IsFollowMe)
        writer.name("LatLon")
        stringAdapter.toJson(writer, value_.LatLon)
        writer.endObject()
    }
}
