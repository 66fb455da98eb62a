/*
 * Converts a ViewDataParamsBody to and from a JSON object with "name" and "params" keys using
 * Moshi. fromJson reads the keys in any order into nullable locals and builds the body only after
 * the object closes with both keys present. toJson always writes name and then params. The two
 * delegate adapters are built once from the given Moshi and reused on every call.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ViewDataParamsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ViewDataParamsBody>() {
    /**
     * The order of keys here sets what selectName returns: 0 for "name" and 1 for "params".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "params")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(),
            "params",
        )

    override fun fromJson(reader: JsonReader): ViewDataParamsBody {
        var name: String? = null
        var params: Map<String, Any?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key throws at once, so the field is never left
                // unset without an error.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> params = mapOfStringNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params", reader)
                -1 ->
                    {
                        // Unknown keys give -1, and skipping both the name and its value keeps the
                        // reader on the next key.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // A key missing from the object throws missingProperty here. For example, {"name":"x"}
        // fails on params.
        return ViewDataParamsBody(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            params = (params ?: throw Util.missingProperty("params", "params", reader)) as Map<String, Any>,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ViewDataParamsBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("params")
        mapOfStringNullableAnyAdapter.toJson(writer, value_.params)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(ViewDataParamsBody)") }
}
