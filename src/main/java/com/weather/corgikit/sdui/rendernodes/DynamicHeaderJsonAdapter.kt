/*
 * Converts DynamicHeader to and from JSON with Moshi. fromJson walks the object once, matches each
 * key against the options table by index, stores the value in a local and then builds the header.
 * toJson writes the five properties as named entries in a fixed order. Both directions share one
 * nullable String adapter that is obtained from the Moshi instance at construction.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DynamicHeaderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DynamicHeader>() {
    /**
     * Order matters: selectName returns the index of the matched name, and the branches in
     * fromJson expect title at 0 through slotName at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "backgroundColor",
        "backgroundImage",
        "backgroundImageUrl",
        "slotName"
    )

    /**
     * One String adapter serves all five fields; the "title" argument is only the field name
     * handed to Moshi's lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    override fun toString(): String = "GeneratedJsonAdapter(DynamicHeader)"

    override fun fromJson(reader: JsonReader): DynamicHeader {
        // A key absent from the JSON leaves its local null, so an empty object {} yields a header
        // with all five properties null; a repeated key keeps its last value.
        var title: String? = null
        var backgroundColor: String? = null
        var backgroundImage: String? = null
        var backgroundImageUrl: String? = null
        var slotName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                2 -> backgroundImage = nullableStringAdapter.fromJson(reader)
                3 -> backgroundImageUrl = nullableStringAdapter.fromJson(reader)
                4 -> slotName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key yields -1; its name and whole value, nested or not, are
                    // skipped so parsing moves on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DynamicHeader(
            title = title,
            backgroundColor = backgroundColor,
            backgroundImage = backgroundImage,
            backgroundImageUrl = backgroundImageUrl,
            slotName = slotName
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DynamicHeader?
    ) {
        // A null header is rejected instead of being written as JSON null; callers that need that
        // must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(
            writer,
            value_.title
        )
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(
            writer,
            value_.backgroundColor
        )
        writer.name("backgroundImage")
        nullableStringAdapter.toJson(
            writer,
            value_.backgroundImage
        )
        writer.name("backgroundImageUrl")
        nullableStringAdapter.toJson(
            writer,
            value_.backgroundImageUrl
        )
        writer.name("slotName")
        nullableStringAdapter.toJson(
            writer,
            value_.slotName
        )
        writer.endObject()
    }
}
