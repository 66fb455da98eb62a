/*
 * Reads and writes FeedbackToast as a JSON object with Moshi. fromJson reads each key once, keeps
 * the value in a local for the matching field, and builds the toast after endObject. toJson writes
 * the same six names in the same order. Only _toastType must be a non-null string; the other five
 * fields are nullable strings.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FeedbackToastJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedbackToast>() {
    /**
     * The order matters because selectName returns the position of a matched key in this list, and
     * the when branches in fromJson use those positions: 0 for _toastType through 5 for
     * trailingIcon.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_toastType", "title", "textColor",
            "backgroundColor", "leadingIcon", "trailingIcon")

    /**
     * Serves only the required _toastType field, in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "_toastType")

    /**
     * Shared by the five nullable fields, so a JSON null for any of them reads back as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FeedbackToast").append(')')
    }

    public override fun fromJson(reader: JsonReader): FeedbackToast {
        var _toastType: String? = null
        var title: String? = null
        var textColor: String? = null
        var backgroundColor: String? = null
        var leadingIcon: String? = null
        var trailingIcon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here fails at once with unexpectedNull, while a
                    // missing key fails later with missingProperty. If a key repeats, the later
                    // value overwrites the earlier one.
                    _toastType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_toastType", "_toastType", reader)
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    textColor = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    leadingIcon = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    trailingIcon = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields absent from the JSON stay null, so {"_toastType":"x"} yields a toast whose other
        // five fields are all null.
        return FeedbackToast(
            _toastType = _toastType ?: throw Util.missingProperty("_toastType", "_toastType", reader),
            title = title,
            textColor = textColor,
            backgroundColor = backgroundColor,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FeedbackToast?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are written on every call, and whether null-valued pairs appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("_toastType")
        stringAdapter.toJson(writer, value_._toastType)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value_.textColor)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("leadingIcon")
        nullableStringAdapter.toJson(writer, value_.leadingIcon)
        writer.name("trailingIcon")
        nullableStringAdapter.toJson(writer, value_.trailingIcon)
        writer.endObject()
    }
}
