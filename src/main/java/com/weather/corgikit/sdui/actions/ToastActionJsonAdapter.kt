/*
 * Converts ToastAction to and from a JSON object with two required keys: _actionType, a string,
 * and variant, whose nested value is read and written by the ToastVariant adapter obtained from
 * Moshi. fromJson accepts the keys in any order and checks for missing ones only at the end;
 * toJson writes both keys in a fixed order.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ToastActionJsonAdapter(moshi: Moshi) : JsonAdapter<ToastAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_actionType", "variant")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "_actionType")

    /**
     * The lookup happens once, when the adapter is constructed, and the result is reused for every
     * variant value.
     */
    private val toastVariantAdapter: JsonAdapter<ToastVariant> = moshi.adapter<ToastVariant>(ToastVariant::class.java,
        emptySet(), "variant")

    override fun fromJson(reader: JsonReader): ToastAction {
        var _actionType: String? = null
        var variant: ToastVariant? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values, even nested objects, and an
            // explicit null for either known key throws.
            when (reader.selectName(this.options)) {
                0 -> _actionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_actionType", "_actionType", reader)
                1 -> variant = toastVariantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variant", "variant", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key was never seen, a missing-property error is thrown after endObject.
        return ToastAction(
            _actionType = _actionType ?: throw Util.missingProperty("_actionType", "_actionType", reader), variant =
            variant ?: throw Util.missingProperty("variant", "variant", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ToastAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_actionType")
        stringAdapter.toJson(writer, value_._actionType)
        writer.name("variant")
        toastVariantAdapter.toJson(writer, value_.variant)
        writer.endObject()
    }

    /**
     * The capacity of 33 is the length of the text built: 21 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ToastAction").append(')')
    }
}
