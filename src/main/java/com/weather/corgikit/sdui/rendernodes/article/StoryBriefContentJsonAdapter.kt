package com.weather.corgikit.sdui.rendernodes.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [StoryBriefContent], in the form of the generated adapters of the tree: title
 * may be absent or null, highlights is required and not null.
 */
class StoryBriefContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoryBriefContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "highlights")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "highlights")

    override fun toString(): String = "GeneratedJsonAdapter(StoryBriefContent)"

    override fun fromJson(reader: JsonReader): StoryBriefContent {
        var title: String? = null
        var highlights: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> highlights = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("highlights", "highlights", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StoryBriefContent(
            title = title,
            highlights = highlights ?: throw Util.missingProperty("highlights", "highlights", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoryBriefContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("highlights")
        listOfStringAdapter.toJson(writer, value_.highlights)
        writer.endObject()
    }
}
