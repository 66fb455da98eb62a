/*
 * Converts VideoContentData to and from a JSON object with the keys "listId" and "videos", and
 * neither field may be null or absent. fromJson reads fields in any order into locals, skips
 * unknown keys, and builds the object only after the closing brace. toJson writes both fields in a
 * fixed order through delegate adapters taken from the Moshi instance at construction.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class VideoContentDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoContentData>() {

    /**
     * Option indices match the when branches in fromJson: 0 is "listId" and 1 is "videos", so
     * reordering these names without the branches would put values into the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("listId", "videos")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "listId")

    /**
     * List<Video> is requested as a parameterized MutableList type so Moshi can resolve the
     * element adapter for Video.
     */
    private val listOfVideoAdapter: JsonAdapter<List<Video>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, Video::class.java),
            emptySet(), "videos")

    override fun toString(): String = "GeneratedJsonAdapter(VideoContentData)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): VideoContentData {
        var listId: String? = null
        var videos: List<Video>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    listId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("listId", "listId", reader)
                1 ->
                    videos = listOfVideoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videos", "videos", reader)
                else -> {
                    // selectName returns -1 for an unrecognized key without consuming it, so both
                    // the name and its whole value are skipped to leave the reader at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required-field checks wait until after endObject, so a key that appears twice keeps its
        // last value and a missing key throws missingProperty.
        return VideoContentData(
            listId = listId ?: throw Util.missingProperty("listId", "listId", reader),
            videos = videos ?: throw Util.missingProperty("videos", "videos", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: VideoContentData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("listId")
        stringAdapter.toJson(writer, value_.listId)
        writer.name("videos")
        listOfVideoAdapter.toJson(writer, value_.videos)
        writer.endObject()
    }
}
