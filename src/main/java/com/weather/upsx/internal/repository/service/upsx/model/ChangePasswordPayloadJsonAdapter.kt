package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChangePasswordPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePasswordPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("new_password", "old_password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "new_password")

    override fun toString(): String = "GeneratedJsonAdapter(ChangePasswordPayload)"

    override fun fromJson(reader: JsonReader): ChangePasswordPayload {
        var newPassword: String? = null
        var oldPassword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> newPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("new_password", "new_password", reader)
                1 -> oldPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("old_password", "old_password", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChangePasswordPayload(
            new_password = newPassword ?: throw Util.missingProperty("new_password", "new_password", reader),
            old_password = oldPassword ?: throw Util.missingProperty("old_password", "old_password", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangePasswordPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("new_password")
        stringAdapter.toJson(writer, value_.new_password)
        writer.name("old_password")
        stringAdapter.toJson(writer, value_.old_password)
        writer.endObject()
    }
}
