/*
 * Converts StaticAssetAction to and from a JSON object with two required string keys, _actionType
 * and actionName. Both fields share one String adapter. fromJson accepts the keys in any order and
 * builds the object only after the whole JSON object is read.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StaticAssetActionJsonAdapter(moshi: Moshi) : JsonAdapter<StaticAssetAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_actionType", "actionName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "_actionType")

    override fun fromJson(reader: JsonReader): StaticAssetAction {
        var _actionType: String? = null
        var actionName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options (0 or 1), or -1 for any other key;
            // a repeated key keeps its last value, and an explicit null throws.
            when (reader.selectName(this.options)) {
                0 -> _actionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_actionType", "_actionType", reader)
                1 -> actionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionName", "actionName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws a missing-property error here, after endObject; for
        // example, {"actionName":"x"} fails on _actionType.
        return StaticAssetAction(
            _actionType = _actionType ?: throw Util.missingProperty("_actionType", "_actionType", reader), actionName =
            actionName ?: throw Util.missingProperty("actionName", "actionName", reader))
    }

    override fun toJson(writer: JsonWriter, value_: StaticAssetAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_actionType")
        stringAdapter.toJson(writer, value_._actionType)
        writer.name("actionName")
        stringAdapter.toJson(writer, value_.actionName)
        writer.endObject()
    }

    /**
     * The capacity of 39 is the length of the text built: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("StaticAssetAction").append(')')
    }
}
