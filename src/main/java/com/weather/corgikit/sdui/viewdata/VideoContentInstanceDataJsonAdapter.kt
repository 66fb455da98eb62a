/*
 * Maps VideoContentInstanceData to and from JSON, where the property categoryPills travels under
 * the key "listForButtons". fromJson gathers four fields in any order, skips unknown keys, and
 * builds the object once the JSON object closes. videoList, listForButtons and defaultSelectedList
 * must be present and non-null, while initialDisplayList may be absent or null. toJson writes the
 * four keys in declaration order, using the JSON name rather than the property name for the button
 * list.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class VideoContentInstanceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoContentInstanceData>() {

    /**
     * Index order here is the branch order in fromJson, and the JSON name "listForButtons", not
     * the property name categoryPills, is what gets matched.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("videoList",
            "listForButtons", "defaultSelectedList", "initialDisplayList")

    private val listOfVideoContentDataAdapter: JsonAdapter<List<VideoContentData>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    VideoContentData::class.java), emptySet(), "videoList")

    private val listOfVideoListButtonAdapter: JsonAdapter<List<VideoListButton>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    VideoListButton::class.java), emptySet(), "categoryPills")

    /**
     * The same String class backs this adapter and nullableStringAdapter; only the declared
     * nullability differs, so branch 2 turns a JSON null into an unexpectedNull error while branch
     * 3 keeps it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "defaultSelectedList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "initialDisplayList")

    override fun toString(): String = "GeneratedJsonAdapter(VideoContentInstanceData)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): VideoContentInstanceData {
        var videoList: List<VideoContentData>? = null
        var categoryPills: List<VideoListButton>? = null
        var defaultSelectedList: String? = null
        var initialDisplayList: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    videoList = listOfVideoContentDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videoList", "videoList", reader)
                1 ->
                    categoryPills = listOfVideoListButtonAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categoryPills", "listForButtons", reader)
                2 ->
                    defaultSelectedList = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("defaultSelectedList",
                            "defaultSelectedList", reader)
                // No null check here: a JSON null and an absent key both leave initialDisplayList
                // null in the result.
                3 -> initialDisplayList = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The three required fields are checked only after endObject. A key that appears twice
        // keeps its last value, and a missing one throws missingProperty naming both the property
        // and its JSON key.
        return VideoContentInstanceData(
            videoList = videoList ?: throw Util.missingProperty("videoList", "videoList", reader),
            categoryPills = categoryPills ?: throw Util.missingProperty("categoryPills",
                    "listForButtons", reader),
            defaultSelectedList = defaultSelectedList ?: throw Util.missingProperty("defaultSelectedList",
                "defaultSelectedList", reader),
            initialDisplayList = initialDisplayList
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: VideoContentInstanceData?) {
        // This adapter rejects a null value outright; callers that need null output must wrap it
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoList")
        listOfVideoContentDataAdapter.toJson(writer, value_.videoList)
        // The button list is written under its JSON name so the output is read back into
        // categoryPills by fromJson.
        writer.name("listForButtons")
        listOfVideoListButtonAdapter.toJson(writer, value_.categoryPills)
        writer.name("defaultSelectedList")
        stringAdapter.toJson(writer, value_.defaultSelectedList)
        writer.name("initialDisplayList")
        nullableStringAdapter.toJson(writer, value_.initialDisplayList)
        writer.endObject()
    }
}
