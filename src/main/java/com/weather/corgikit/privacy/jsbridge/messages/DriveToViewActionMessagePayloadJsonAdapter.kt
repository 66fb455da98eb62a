/*
 * Maps DriveToViewActionMessagePayload to a JSON object where "destination" is required and
 * "purposeId" and "anchorId" may be null or absent. fromJson reads keys in any order and skips
 * unknown ones, and only destination is validated. toJson always writes all three names.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DriveToViewActionMessagePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<DriveToViewActionMessagePayload>() {

    private val options: JsonReader.Options = JsonReader.Options.of("destination", "purposeId", "anchorId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "destination")

    /**
     * One nullable adapter serves both optional ids, returning null for a JSON null instead of
     * throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "purposeId")

    override fun toString(): String = "GeneratedJsonAdapter(DriveToViewActionMessagePayload)"

    override fun fromJson(reader: JsonReader): DriveToViewActionMessagePayload {
        var destination: String? = null
        var purposeId: String? = null
        var anchorId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> destination = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("destination", "destination", reader)
                // There is no null check, so a JSON null and a missing key both leave the id null.
                1 -> purposeId = nullableStringAdapter.fromJson(reader)
                2 -> anchorId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"purposeId":"x"} reaches this point with destination still null and throws
        // missingProperty.
        return DriveToViewActionMessagePayload(
            destination = destination ?: throw Util.missingProperty("destination", "destination",
                reader),
            purposeId = purposeId,
            anchorId = anchorId
        )
    }

    override fun toJson(writer: JsonWriter, value_: DriveToViewActionMessagePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("destination")
        stringAdapter.toJson(writer, value_.destination)
        // Null ids still get their name written, and whether the null value appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("purposeId")
        nullableStringAdapter.toJson(writer, value_.purposeId)
        writer.name("anchorId")
        nullableStringAdapter.toJson(writer, value_.anchorId)
        writer.endObject()
    }
}
