/*
 * Converts UnbucketRequest to and from a JSON object with the fields key, mpid and deviceId
 * through Moshi. fromJson matches each name against a fixed options table, holds the values in
 * locals, skips unknown fields and builds the request only after the object closes. toJson always
 * writes all three fields in the same order.
 */
package com.weather.corgikit.diagnostics.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for [UnbucketRequest].
 */
class UnbucketRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UnbucketRequest>() {
    /**
     * Positions here are the indexes selectName returns in fromJson, so reordering them would swap
     * fields.
     */
    private val options = JsonReader.Options.of(
        "key", // [0]
        "mpid", // [1]
        "deviceId", // [2]
    )

    @Suppress("UNCHECKED_CAST")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    @Suppress("UNCHECKED_CAST")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mpid")

    override fun toString(): String = "GeneratedJsonAdapter(UnbucketRequest)"

    override fun fromJson(reader: JsonReader): UnbucketRequest {
        var key: String? = null
        var mpid: String? = null
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for key fails at once, while an absent key fails only after endObject,
            // through missingProperty.
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> mpid = nullableStringAdapter.fromJson(reader)
                2 -> deviceId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched names yield -1, so skipping both name and value makes extra fields
                    // harmless.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UnbucketRequest(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            mpid = mpid,
            deviceId = deviceId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UnbucketRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        // Null mpid or deviceId is still written, as an explicit JSON null.
        writer.name("mpid")
        nullableStringAdapter.toJson(writer, value_.mpid)
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.endObject()
    }
}
