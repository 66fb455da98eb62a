/*
 * Reads and writes ProfileLoginToast as a JSON object whose four string fields, image, title,
 * textColor and backgroundColor, are all required. A single String adapter, resolved once from
 * Moshi at construction, handles every field. fromJson fails in two distinct ways. An explicit
 * JSON null for a field throws as soon as that value is read, while a field that is still absent
 * at the end of the object throws when the instance is built. Unknown keys are skipped, and toJson
 * always writes all four keys in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileLoginToastJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileLoginToast>() {
    /**
     * The positions in this list must match the when branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("image", "title", "textColor", "backgroundColor")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "image")

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("ProfileLoginToast").append(')') }

    override fun fromJson(reader: JsonReader): ProfileLoginToast {
        var image: String? = null
        var title: String? = null
        var textColor: String? = null
        var backgroundColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            @Suppress("DEPRECATION")
            when (reader.selectName(options)) {
                // For example, {"image": null} throws here, before any later keys are read.
                0 ->
                    image =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("image", "image", reader)

                1 ->

                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)

                2 ->

                    textColor =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("textColor", "textColor", reader)

                3 ->
                    backgroundColor =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)

                -1 -> {
                    // Both the name and the value are consumed, so unknown keys never stall the
                    // loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object holding only image and title passes the loop and then throws a
        // missing-property error for textColor here.
        return ProfileLoginToast(
            image = image ?: throw Util.missingProperty("image", "image", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            textColor = textColor ?: throw Util.missingProperty("textColor", "textColor", reader),
            backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileLoginToast?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("textColor")
        stringAdapter.toJson(writer, value_.textColor)

        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value_.backgroundColor)

        writer.endObject()
    }
}
