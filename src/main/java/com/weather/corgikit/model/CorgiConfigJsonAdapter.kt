/*
 * Converts CorgiConfig to and from JSON by hand, reading keys in any order and writing them in a
 * fixed one. Reading stores each known field in a nullable local, throws at once on an explicit
 * JSON null, and skips unknown keys. The object is built only after the closing brace, so a
 * missing key fails even when the other keys parsed. Both _id and name go through one String
 * adapter, while data is handed to the Moshi adapter for Data.
 */
package com.weather.corgikit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Corgi Config Generated JsonAdapter
class CorgiConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CorgiConfig>() {
    /**
     * selectName returns the position in this list, so the 0, 1 and 2 branches below depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id",
        "name",
        "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "_id")

    private val dataAdapter: JsonAdapter<Data> = moshi.adapter<Data>(Data::class.java, emptySet(),
            "data")

    override fun toString(): String = "GeneratedJsonAdapter(" + "CorgiConfig" + ")"

    override fun fromJson(reader: JsonReader): CorgiConfig {
        var _id: String? = null
        var name: String? = null
        var data_: Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                    0 -> _id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
                            reader)

                    1 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)

                    2 -> data_ = this.dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                            "data", reader)

                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // Skipping the value as well keeps the reader on the next key; for
                        // example, an extra "version": 3 entry is discarded.
                        reader.skipValue()
                    }
                }
        }
        reader.endObject()
        return CorgiConfig(
            _id = _id ?: throw Util.missingProperty("_id", "_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Always writes the keys _id, name and data in that order; a null value must go through a
     * nullSafe wrapper instead.
     */
    override fun toJson(writer: JsonWriter, value_: CorgiConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        this.stringAdapter.toJson(writer, value_._id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("data")
        this.dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
