/*
 * Converts VideoSnapshotInstanceData to and from a JSON object. fromJson matches each key against
 * the options table and decodes its value with the adapter for that field's type. It holds the
 * value in a nullable local and skips unknown keys. Once the object closes, the five required
 * fields must be set, while expirationDate may stay null. toJson writes all six keys in a fixed
 * order with the same adapters.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601
import java.io.IOException

class VideoSnapshotInstanceDataJsonAdapter(moshi: Moshi) : JsonAdapter<VideoSnapshotInstanceData>() {
    /**
     * The when indices in fromJson follow this order; "video_urls" is the JSON spelling of
     * videoUrls.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "assetId", "title", "thumbnails", "isLocal", "video_urls", "expirationDate"
    )

    /**
     * This adapter serves both assetId and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "assetId")

    /**
     * newParameterizedType builds the List<String> type, so Moshi resolves an adapter that knows
     * the element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), setOf(), "thumbnails"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(),
        "isLocal")

    /**
     * Both keys and values of the video_urls object are read as strings.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "videoUrls"
    )

    /**
     * This is the only adapter whose result is stored without a null check.
     */
    private val nullableDateISO8601Adapter: JsonAdapter<DateISO8601?> = moshi.adapter(DateISO8601::class.java, setOf(),
        "expirationDate")

    override fun toString(): String = "GeneratedJsonAdapter(VideoSnapshotInstanceData)"

    override fun fromJson(reader: JsonReader): com.weather.corgikit.sdui.viewdata.VideoSnapshotInstanceData {
        var assetId: String? = null
        var title: String? = null
        var thumbnails: List<String>? = null
        var isLocal: Boolean? = null
        var videoUrls: Map<String, String>? = null
        var expirationDate: DateISO8601? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any required field throws unexpectedNull at once, before the
                // rest of the object is read.
                0 -> assetId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("assetId", "assetId", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> thumbnails = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("thumbnails", "thumbnails", reader)
                3 -> isLocal = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isLocal", "isLocal", reader)
                // Errors name both the Kotlin property and the JSON key, here videoUrls and
                // video_urls.
                4 -> videoUrls = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoUrls", "video_urls", reader)
                // A JSON null and an absent key both leave expirationDate null, so the two cases
                // look the same afterwards.
                5 -> expirationDate = nullableDateISO8601Adapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in source order. For example, an object with only assetId and
        // title fails with missingProperty for thumbnails, the first one absent.
        return VideoSnapshotInstanceData(
            assetId = assetId ?: throw Util.missingProperty("assetId", "assetId", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            thumbnails = thumbnails ?: throw Util.missingProperty("thumbnails", "thumbnails", reader),
            isLocal = isLocal ?: throw Util.missingProperty("isLocal", "isLocal", reader),
            videoUrls = videoUrls ?: throw Util.missingProperty("videoUrls", "video_urls", reader),
            expirationDate = expirationDate
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: com.weather.corgikit.sdui.viewdata.VideoSnapshotInstanceData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, and videoUrls goes out under "video_urls" to
        // match the name that fromJson reads.
        writer.beginObject()
        writer.name("assetId")
        stringAdapter.toJson(writer, value.assetId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("thumbnails")
        listOfStringAdapter.toJson(writer, value.thumbnails)
        writer.name("isLocal")
        booleanAdapter.toJson(writer, value.isLocal)
        writer.name("video_urls")
        mapOfStringStringAdapter.toJson(writer, value.videoUrls)
        writer.name("expirationDate")
        nullableDateISO8601Adapter.toJson(writer, value.expirationDate)
        writer.endObject()
    }
}
