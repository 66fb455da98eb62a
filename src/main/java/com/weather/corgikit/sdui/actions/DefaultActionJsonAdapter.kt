/*
 * Reads and writes DefaultAction as a JSON object holding a single _actionType string. A missing
 * key is not an error here: fromJson falls back to the class's default value.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultActionJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_actionType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        "_actionType"
    )

    override fun toString(): String {
        // The capacity of 35 is the exact length of the result: 21 characters for
        // GeneratedJsonAdapter(, 13 for DefaultAction and 1 for the parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("DefaultAction").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DefaultAction {
        var _actionType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null still throws. Only an absent key takes the fallback below.
                0 -> _actionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_actionType", "_actionType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DefaultAction(
            _actionType = _actionType ?: DefaultAction()._actionType,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DefaultAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_actionType")
        stringAdapter.toJson(writer, value_._actionType)
        writer.endObject()
    }
}
