/*
 * Reads and writes SourceFetchRequest as a JSON object with an "assetName" string, a "sourcePaths"
 * list of strings and a "staticAssetsPath" string. Reading matches names by their index in options
 * and skips unknown fields. It rejects an explicit null as soon as it reads it, then requires all
 * three fields once the object ends. Writing emits the fields in the same fixed order, using a
 * String adapter and a List<String> adapter taken from the Moshi instance.
 */
package com.weather.corgikit.staticassets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SourceFetchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SourceFetchRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("assetName", "sourcePaths", "staticAssetsPath")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assetName")

    /**
     * It is built from a parameterized List<String> type so that Moshi supplies a collection
     * adapter. Only the list as a whole is checked for null below.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "sourcePaths",
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(SourceFetchRequest)"
    }

    override fun fromJson(reader: JsonReader): SourceFetchRequest {
        var assetName: String? = null
        var sourcePaths: List<String>? = null
        var staticAssetsPath: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> assetName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("assetName", "assetName", reader)
                // An empty array [] is accepted as an empty list; only a null value for the whole
                // field throws.
                1 -> sourcePaths = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sourcePaths", "sourcePaths", reader)
                2 -> staticAssetsPath = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("staticAssetsPath", "staticAssetsPath", reader)
            }
        }
        reader.endObject()
        return SourceFetchRequest(
            assetName = assetName ?: throw Util.missingProperty("assetName", "assetName", reader),
            sourcePaths = sourcePaths ?: throw Util.missingProperty("sourcePaths", "sourcePaths", reader),
            staticAssetsPath = staticAssetsPath ?: throw Util.missingProperty("staticAssetsPath", "staticAssetsPath", reader),
        )
    }

    /**
     * Throws on null rather than writing a JSON null; wrap the adapter with nullSafe() to handle
     * nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: SourceFetchRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assetName")
        stringAdapter.toJson(writer, value_.assetName)
        writer.name("sourcePaths")
        listOfStringAdapter.toJson(writer, value_.sourcePaths)
        writer.name("staticAssetsPath")
        stringAdapter.toJson(writer, value_.staticAssetsPath)
        writer.endObject()
    }
}
