/*
 * Reads and writes ApiKeys.MoengageKey as a JSON object with one optional string field,
 * workspaceId, through Moshi; fromJson builds the key from the last workspaceId value seen and
 * toJson emits that single name.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated adapter for ApiKeys.MoengageKey.
 */
class ApiKeys_MoengageKeyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiKeys.MoengageKey>() {
    private val options: JsonReader.Options = JsonReader.Options.of("workspaceId")
    /**
     * Nullable adapter, so a JSON null and an absent workspaceId both yield a null property rather
     * than an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "workspaceId")

    override fun fromJson(reader: JsonReader): ApiKeys.MoengageKey {
        var workspaceId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> workspaceId = nullableStringAdapter.fromJson(reader)
                else -> {
                    // A name not in options makes selectName return -1; the name and its whole
                    // value are skipped, so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiKeys.MoengageKey(
            workspaceId = workspaceId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiKeys.MoengageKey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("workspaceId")
        nullableStringAdapter.toJson(writer, value_.workspaceId)
        writer.endObject()
    }

    /**
     * Capacity 41 is the 21 + 19 + 1 characters of the three appended parts.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ApiKeys.MoengageKey").append(')')
    }
}
