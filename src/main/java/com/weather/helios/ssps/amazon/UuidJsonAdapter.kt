/*
 * Reads and writes Uuid as a JSON object with three required string fields. fromJson matches names
 * by index against options, skips unknown keys, and rejects null or missing fields. toJson writes
 * the fields in a fixed order.
 */
package com.weather.helios.ssps.amazon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UuidJsonAdapter(moshi: Moshi) : JsonAdapter<Uuid>() {
    /**
     * Indices 0, 1 and 2 here correspond to the when branches in fromJson, so reordering these
     * names means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mediaType", "size", "uuid")

    override fun toString(): String = "GeneratedJsonAdapter(Uuid)"

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mediaType")

    override fun fromJson(reader: JsonReader): Uuid {
        var mediaType: String? = null
        var size: String? = null
        var uuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null fails here at once instead of reaching the missing-property check,
                // so {"mediaType":null} throws here.
                0 -> mediaType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaType", "mediaType", reader)
                1 -> size = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                2 -> uuid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                -1 -> {
                    // An unrecognised key, such as "width", is skipped along with its value so
                    // parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent fields are detected only after endObject, so an object without "size" fails here
        // with a missing-property error.
        return Uuid(
            mediaType = mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader),
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Uuid?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mediaType")
        this.stringAdapter.toJson(writer, value_.mediaType)
        writer.name("size")
        this.stringAdapter.toJson(writer, value_.size)
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }
}
