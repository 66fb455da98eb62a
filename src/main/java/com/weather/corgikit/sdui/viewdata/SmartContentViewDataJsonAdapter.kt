/*
 * Converts SmartContentViewData to and from a JSON object with the fields key and response.
 * Reading walks the object once. Each name is matched against options by index, and its value goes
 * to the adapter for that field. Unmatched names are skipped. key is required and cannot be null,
 * while response may be missing or null. Writing always emits both names, even when response is
 * null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SmartContentViewDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SmartContentViewData>() {
    /**
     * Index order here must match the when branches in fromJson, where 0 is key and 1 is response.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "key")

    /**
     * Built from a parameterized List type, so each element is decoded by the
     * ContentMediaInstanceData adapter.
     */
    private val nullableListOfContentMediaInstanceDataAdapter:
            JsonAdapter<List<ContentMediaInstanceData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ContentMediaInstanceData::class.java), emptySet(), "response")

    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("SmartContentViewData").append(')') }

    public override fun fromJson(reader: JsonReader): SmartContentViewData {
        var key: String? = null
        var response: List<ContentMediaInstanceData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    key = this.stringAdapter.fromJson(reader)
                    // A JSON null for key fails at once rather than waiting for the
                    // missing-property check.
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                // Whether response is absent or an explicit null, this local ends up null.
                1 -> response = this.nullableListOfContentMediaInstanceDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SmartContentViewData(
                key =
                        key ?: throw Util.missingProperty("key", "key", reader),
                response = response
            )
    }

    public override fun toJson(writer: JsonWriter, value_: SmartContentViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.`key`)
        writer.name("response")
        nullableListOfContentMediaInstanceDataAdapter.toJson(writer, value_.`response`)
        writer.endObject()
    }
}
