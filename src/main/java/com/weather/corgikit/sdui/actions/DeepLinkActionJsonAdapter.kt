/*
 * Reads and writes DeepLinkAction as a JSON object with the string keys _actionType and
 * deeplinkUrl. fromJson matches keys against options by index and builds the action only after the
 * object closes. toJson writes both keys in that order.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeepLinkActionJsonAdapter(moshi: Moshi) : JsonAdapter<DeepLinkAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_actionType", "deeplinkUrl")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        "_actionType"
    )

    override fun toString(): String {
        // The capacity of 36 is the exact length of the result: 21 characters for
        // GeneratedJsonAdapter(, 14 for DeepLinkAction and 1 for the closing parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("DeepLinkAction").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DeepLinkAction {
        var _actionType: String? = null
        var deeplinkUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options (0 or 1), or -1 for any other key.
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> _actionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_actionType", "_actionType", reader)
                1 -> deeplinkUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deeplinkUrl", "deeplinkUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key given as JSON null has already thrown unexpectedNull above. A key that never
        // appeared throws missingProperty here.
        return DeepLinkAction(
            _actionType = _actionType ?: throw Util.missingProperty("_actionType", "_actionType", reader),
            deeplinkUrl = deeplinkUrl ?: throw Util.missingProperty("deeplinkUrl", "deeplinkUrl", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeepLinkAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_actionType")
        stringAdapter.toJson(writer, value_._actionType)
        writer.name("deeplinkUrl")
        stringAdapter.toJson(writer, value_.deeplinkUrl)
        writer.endObject()
    }
}
