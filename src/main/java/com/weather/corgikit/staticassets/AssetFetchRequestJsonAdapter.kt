/*
 * Reads and writes AssetFetchRequest as a JSON object with three string fields: "assetName",
 * "assetType" and "path". One String adapter handles all three. Reading puts each field into a
 * nullable local and skips unknown names. An explicit null fails at once, while an absent field
 * fails only at construction. Writing emits the three names in a fixed order.
 */
package com.weather.corgikit.staticassets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AssetFetchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AssetFetchRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("assetName", "assetType", "path")

    /**
     * The "assetName" tag only labels this adapter; the same adapter is also used for assetType
     * and path.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assetName")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AssetFetchRequest)"
    }

    override fun fromJson(reader: JsonReader): AssetFetchRequest {
        var assetName: String? = null
        var assetType: String? = null
        var path: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Field order in the JSON does not matter. For example,
            // {"path":"p","assetName":"a","assetType":"t"} selects 2, then 0, then 1, and fills
            // the same locals.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> assetName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("assetName", "assetName", reader)
                1 -> assetType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("assetType", "assetType", reader)
                2 -> path = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("path", "path", reader)
            }
        }
        reader.endObject()
        return AssetFetchRequest(
            assetName = assetName ?: throw Util.missingProperty("assetName", "assetName", reader),
            assetType = assetType ?: throw Util.missingProperty("assetType", "assetType", reader),
            path = path ?: throw Util.missingProperty("path", "path", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AssetFetchRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assetName")
        stringAdapter.toJson(writer, value_.assetName)
        writer.name("assetType")
        stringAdapter.toJson(writer, value_.assetType)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.endObject()
    }
}
