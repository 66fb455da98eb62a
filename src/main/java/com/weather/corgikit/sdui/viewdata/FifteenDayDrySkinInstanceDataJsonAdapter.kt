/*
 * Converts FifteenDayDrySkinInstanceData to and from a JSON object whose two keys, metadata and
 * drySkinIndex12hour, are both required and non-null. fromJson reads each known key with the
 * adapter Moshi supplies for its type and skips the rest. After the object ends it builds the
 * instance, throwing if either value never appeared. A key given as JSON null fails earlier,
 * inside the loop. toJson writes both keys through the same two adapters.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FifteenDayDrySkinInstanceDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<FifteenDayDrySkinInstanceData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("metadata", "drySkinIndex12hour")

    private val fifteenDayDrySkinMetaDataAdapter: JsonAdapter<FifteenDayDrySkinMetaData> =
        moshi.adapter(
            FifteenDayDrySkinMetaData::class.java,
            emptySet(),
            "metadata",
        )

    private val drySkinIndex12hourDataAdapter: JsonAdapter<DrySkinIndex12hourData> =
        moshi.adapter(
            DrySkinIndex12hourData::class.java,
            emptySet(),
            "drySkinIndex12hour",
        )

    /**
     * 51 is the exact length: 21 characters for the prefix, 29 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(").append(
                "FifteenDayDrySkinInstanceData",
            ).append(')')
        }

    override fun fromJson(reader: JsonReader): FifteenDayDrySkinInstanceData {
        var metadata: FifteenDayDrySkinMetaData? = null
        var drySkinIndex12hour: DrySkinIndex12hourData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    metadata = this.fifteenDayDrySkinMetaDataAdapter.fromJson(reader)
                    // The result is checked because a JSON null would otherwise reach a non-null
                    // property; the error names the property and the JSON path.
                    if (metadata == null) {
                        throw Util.unexpectedNull("metadata", "metadata", reader)
                    }
                }

                1 -> {
                    drySkinIndex12hour = this.drySkinIndex12hourDataAdapter.fromJson(reader)
                    if (drySkinIndex12hour == null) {
                        throw Util.unexpectedNull(
                            "drySkinIndex12hour",
                            "drySkinIndex12hour",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // The elvis throws cover keys that never appeared. For example, an object holding only
        // metadata fails here with a missing-property error for drySkinIndex12hour.
        return FifteenDayDrySkinInstanceData(
            metadata = metadata ?: throw Util.missingProperty(
                "metadata",
                "metadata",
                reader,
            ),
            drySkinIndex12hour =
            drySkinIndex12hour
                ?: throw Util.missingProperty("drySkinIndex12hour", "drySkinIndex12hour", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FifteenDayDrySkinInstanceData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Keys are written in a fixed order, metadata first; fromJson matches by name, so it
        // accepts them in either order.
        writer.beginObject()
        writer.name("metadata")
        this.fifteenDayDrySkinMetaDataAdapter.toJson(writer, value_.metadata)

        writer.name("drySkinIndex12hour")
        this.drySkinIndex12hourDataAdapter.toJson(writer, value_.drySkinIndex12hour)
        writer.endObject()
    }
}
