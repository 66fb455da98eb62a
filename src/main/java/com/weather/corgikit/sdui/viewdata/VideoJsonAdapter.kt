/*
 * Converts Video objects to and from JSON objects with Moshi. fromJson reads the object key by
 * key, matches each name to its index in the options table, and keeps each value in a local; it
 * builds a Video only after the closing brace has been consumed. toJson writes the same keys back
 * in the same order. Delegate adapters come from the supplied Moshi at construction, and several
 * properties share each one. A bit mask records whether is_live_stream was seen and decides
 * between calling Video's constructor directly and calling a cached default-arguments constructor
 * by reflection.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * Every delegate adapter is fetched once, when the adapter is created. If Moshi cannot supply one
 * for AdsMetrics, TagsData, InterestsData or DateISO8601, the failure shows up at construction,
 * not during parsing.
 */
class VideoJsonAdapter(moshi: Moshi) : JsonAdapter<Video>() {
    /**
     * The position of each name in this list is the case number that selectName returns in
     * fromJson, so reordering or inserting a name means renumbering the when branches. Some JSON
     * names differ from the property they fill: pcollid fills collectionId, tag fills tags and
     * is_live_stream fills isLiveStream, while adsmetrics, lastmodifieddate, captionTrackURL,
     * createddate and publisheddate differ only in letter case.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "thumbnailUrl",
            "videoUrl",
            "adsmetrics",
            "fallbackVideoUrl",
            "videoLength",
            "pcollid",
            "lastmodifieddate",
            "url",
            "captionTrackURL",
            "teaserTitle",
            "providerName",
            "providerId",
            "createddate",
            "aspectRatio",
            "publisheddate",
            "isPremiumContent",
            "isTeaser",
            "userIsEntitled",
            "tag",
            "interests",
            "is_live_stream",
        )
    /**
     * This adapter serves every required String property in both directions. Its type is nullable,
     * so fromJson does the null check itself and turns a JSON null into an unexpectedNull error.
     * The trailing name only labels the lookup in Moshi's messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The result is stored without a null check, so a JSON null for adsmetrics and a missing
     * adsmetrics key both give a null adsMetrics.
     */
    private val nullableAdsMetricsAdapter: JsonAdapter<AdsMetrics?> =
        moshi.adapter(AdsMetrics::class.java, emptySet(), "adsMetrics")
    /**
     * This adapter is used only for url, the one String property whose null and absence are both
     * accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")
    /**
     * createddate and publisheddate share this adapter, and both may be null or missing without an
     * error.
     */
    private val nullableDateISO8601Adapter: JsonAdapter<DateISO8601?> =
        moshi.adapter(DateISO8601::class.java, emptySet(), "createdDate")
    /**
     * This adapter serves all four Boolean properties. fromJson rejects a JSON null for each of
     * them, including is_live_stream.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.java, emptySet(), "isPremiumContent")
    /**
     * Unlike adsmetrics, a null result for tag is an error, both when it is read and when the key
     * is absent.
     */
    private val tagsDataAdapter: JsonAdapter<TagsData?> =
        moshi.adapter(TagsData::class.java, emptySet(), "tags")
    private val interestsDataAdapter: JsonAdapter<InterestsData?> =
        moshi.adapter(InterestsData::class.java, emptySet(), "interests")

    @Volatile
    private var constructorRef: Constructor<Video>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Video)"

    override fun fromJson(reader: JsonReader): Video {
        // The mask starts with every bit set. Bit 22 belongs to the 23rd constructor parameter,
        // isLiveStream, and only reading that key clears it. When a bit is still set, the
        // default-arguments constructor is told to use Video's declared default for that
        // parameter.
        var mask = -1
        var id: String? = null
        var title: String? = null
        var thumbnailUrl: String? = null
        var videoUrl: String? = null
        var adsMetrics: AdsMetrics? = null
        var fallbackVideoUrl: String? = null
        var videoLength: String? = null
        var collectionId: String? = null
        var lastModifiedDate: String? = null
        var url: String? = null
        var captionTrackUrl: String? = null
        var teaserTitle: String? = null
        var providerName: String? = null
        var providerId: String? = null
        var createdDate: DateISO8601? = null
        var aspectRatio: String? = null
        var publishedDate: DateISO8601? = null
        var isPremiumContent: Boolean? = null
        var isTeaser: Boolean? = null
        var userIsEntitled: Boolean? = null
        var tags: TagsData? = null
        var interests: InterestsData? = null
        // This starts as false rather than null because the reflective path passes it as a
        // primitive boolean argument even when the key never appeared. Bit 22 is still set in that
        // case, so the value passed is replaced by Video's default.
        var isLiveStream: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the matched name in options, or -1 for a name
            // that is not listed. If a key appears twice, the later value overwrites the earlier
            // one, because each branch simply assigns.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property fails at once with a
                // JsonDataException that names both the property and the JSON key. Whether the key
                // is absent is checked only after the loop.
                0 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)

                1 ->
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)

                2 ->
                    thumbnailUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("thumbnailUrl", "thumbnailUrl", reader)

                3 ->
                    videoUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("videoUrl", "videoUrl", reader)

                // This is optional, so no error is raised for a null value or a missing key.
                4 -> adsMetrics = nullableAdsMetricsAdapter.fromJson(reader)
                5 ->
                    fallbackVideoUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fallbackVideoUrl", "fallbackVideoUrl", reader)

                6 ->
                    videoLength =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("videoLength", "videoLength", reader)

                // The error message names the property, collectionId, and the JSON key, pcollid,
                // separately, so the two arguments differ here.
                7 ->
                    collectionId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("collectionId", "pcollid", reader)

                8 ->
                    lastModifiedDate =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lastModifiedDate", "lastmodifieddate", reader)

                // url is the only String property read through nullableStringAdapter, so a JSON
                // null is kept as null instead of failing.
                9 -> url = nullableStringAdapter.fromJson(reader)
                10 ->
                    captionTrackUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("captionTrackUrl", "captionTrackURL", reader)

                11 ->
                    teaserTitle =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("teaserTitle", "teaserTitle", reader)

                12 ->
                    providerName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("providerName", "providerName", reader)

                13 ->
                    providerId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("providerId", "providerId", reader)

                // A null here is stored as is, and it reaches Video as a null createdDate on
                // either construction path.
                14 -> createdDate = nullableDateISO8601Adapter.fromJson(reader)
                15 ->
                    aspectRatio =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("aspectRatio", "aspectRatio", reader)

                16 -> publishedDate = nullableDateISO8601Adapter.fromJson(reader)
                17 ->
                    isPremiumContent =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isPremiumContent",
                            "isPremiumContent",
                            reader,
                        )

                18 ->
                    isTeaser =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isTeaser", "isTeaser", reader)

                19 ->
                    userIsEntitled =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userIsEntitled", "userIsEntitled", reader)

                // The JSON key is the singular tag while the property is tags. A null is rejected
                // here, and a missing key is rejected after the loop.
                20 ->
                    tags =
                        tagsDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tags", "tag", reader)

                21 ->
                    interests =
                        interestsDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("interests", "interests", reader)

                22 -> {
                    isLiveStream =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isLiveStream", "is_live_stream", reader)
                    // -4194305 is the bitwise inverse of 1 shl 22, so this clears only bit 22. For
                    // example, -1 and -4194305 gives -4194305, which is the exact value the check
                    // after the loop looks for.
                    mask = mask and -4194305
                }

                -1 -> {
                    // An unknown key is dropped together with its whole value, nested arrays and
                    // objects included, so extra keys do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before any required property is reported missing, because
        // a key may appear anywhere in the object.
        reader.endObject()
        // The mask equals this value only when is_live_stream was read. Every argument is then
        // known, so the primary constructor is called directly. The cast cannot fail because
        // branch 22 never stores a null.
        if (mask == -4194305) {
            return Video(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                thumbnailUrl
                    ?: throw Util.missingProperty(
                        "thumbnailUrl",
                        "thumbnailUrl",
                        reader,
                    ),
                videoUrl
                    ?: throw Util.missingProperty(
                        "videoUrl",
                        "videoUrl",
                        reader,
                    ),
                adsMetrics,
                fallbackVideoUrl
                    ?: throw Util.missingProperty(
                        "fallbackVideoUrl",
                        "fallbackVideoUrl",
                        reader,
                    ),
                videoLength
                    ?: throw Util.missingProperty(
                        "videoLength",
                        "videoLength",
                        reader,
                    ),
                collectionId
                    ?: throw Util.missingProperty(
                        "collectionId",
                        "pcollid",
                        reader,
                    ),
                lastModifiedDate
                    ?: throw Util.missingProperty(
                        "lastModifiedDate",
                        "lastmodifieddate",
                        reader,
                    ),
                url,
                captionTrackUrl
                    ?: throw Util.missingProperty(
                        "captionTrackUrl",
                        "captionTrackURL",
                        reader,
                    ),
                teaserTitle
                    ?: throw Util.missingProperty(
                        "teaserTitle",
                        "teaserTitle",
                        reader,
                    ),
                providerName
                    ?: throw Util.missingProperty(
                        "providerName",
                        "providerName",
                        reader,
                    ),
                providerId
                    ?: throw Util.missingProperty(
                        "providerId",
                        "providerId",
                        reader,
                    ),
                createdDate,
                aspectRatio
                    ?: throw Util.missingProperty(
                        "aspectRatio",
                        "aspectRatio",
                        reader,
                    ),
                publishedDate,
                isPremiumContent
                    ?: throw Util.missingProperty(
                        "isPremiumContent",
                        "isPremiumContent",
                        reader,
                    ),
                isTeaser ?: throw Util.missingProperty("isTeaser", "isTeaser", reader),
                userIsEntitled
                    ?: throw Util.missingProperty(
                        "userIsEntitled",
                        "userIsEntitled",
                        reader,
                    ),
                tags ?: throw Util.missingProperty("tags", "tag", reader),
                interests ?: throw Util.missingProperty("interests", "interests", reader),
                isLiveStream as Boolean,
            )
        }
        // This path is reached only when is_live_stream was absent, which leaves the mask at -1.
        var constructor =
            this.constructorRef
        if (constructor == null) {
            // These types mirror Video's primary constructor, with the three flags and
            // isLiveStream as primitive booleans. They are followed by the Int mask and the marker
            // type that Kotlin appends to default-arguments constructors. If Video's parameters
            // change and this list is not updated to match, the lookup throws
            // NoSuchMethodException.
            constructor =
                Video::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    AdsMetrics::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    DateISO8601::class.java,
                    String::class.java,
                    DateISO8601::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    TagsData::class.java,
                    InterestsData::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef =
                        it
                }
        }
        // Required properties are checked in the same order as on the direct path. Here
        // isLiveStream is passed as false, mask as -1, and the trailing null fills the marker
        // slot.
        return constructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            thumbnailUrl
                ?: throw Util.missingProperty(
                    "thumbnailUrl",
                    "thumbnailUrl",
                    reader,
                ),
            videoUrl
                ?: throw Util.missingProperty(
                    "videoUrl",
                    "videoUrl",
                    reader,
                ),
            adsMetrics,
            fallbackVideoUrl
                ?: throw Util.missingProperty(
                    "fallbackVideoUrl",
                    "fallbackVideoUrl",
                    reader,
                ),
            videoLength
                ?: throw Util.missingProperty(
                    "videoLength",
                    "videoLength",
                    reader,
                ),
            collectionId ?: throw Util.missingProperty("collectionId", "pcollid", reader),
            lastModifiedDate
                ?: throw Util.missingProperty(
                    "lastModifiedDate",
                    "lastmodifieddate",
                    reader,
                ),
            url,
            captionTrackUrl
                ?: throw Util.missingProperty(
                    "captionTrackUrl",
                    "captionTrackURL",
                    reader,
                ),
            teaserTitle
                ?: throw Util.missingProperty(
                    "teaserTitle",
                    "teaserTitle",
                    reader,
                ),
            providerName ?: throw Util.missingProperty("providerName", "providerName", reader),
            providerId ?: throw Util.missingProperty("providerId", "providerId", reader),
            createdDate,
            aspectRatio
                ?: throw Util.missingProperty(
                    "aspectRatio",
                    "aspectRatio",
                    reader,
                ),
            publishedDate,
            isPremiumContent
                ?: throw Util.missingProperty(
                    "isPremiumContent",
                    "isPremiumContent",
                    reader,
                ),
            isTeaser ?: throw Util.missingProperty("isTeaser", "isTeaser", reader),
            userIsEntitled ?: throw Util.missingProperty("userIsEntitled", "userIsEntitled", reader),
            tags ?: throw Util.missingProperty("tags", "tag", reader),
            interests ?: throw Util.missingProperty("interests", "interests", reader),
            isLiveStream,
            mask,
            null,
        )
    }

    /**
     * This writes all 23 names from options in the same order, using the exact JSON names that
     * fromJson matches. Names like pcollid and tag are therefore written back in their JSON form,
     * not as property names.
     */
    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: Video?,
    ) {
        // A null Video is treated as a caller error instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Unlike fromJson, writing has no checks for required or optional properties, because the
        // Video's own property types decide what can be null.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("thumbnailUrl")
        stringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("videoUrl")
        stringAdapter.toJson(writer, value_.videoUrl)
        writer.name("adsmetrics")
        // A null adsMetrics is still handed to the writer. Whether a JSON null is emitted or the
        // name is dropped depends on the writer's serializeNulls setting, and the same holds for
        // url, createddate and publisheddate.
        nullableAdsMetricsAdapter.toJson(writer, value_.adsMetrics)
        writer.name("fallbackVideoUrl")
        stringAdapter.toJson(writer, value_.fallbackVideoUrl)
        writer.name("videoLength")
        stringAdapter.toJson(writer, value_.videoLength)
        writer.name("pcollid")
        stringAdapter.toJson(writer, value_.collectionId)
        writer.name("lastmodifieddate")
        stringAdapter.toJson(writer, value_.lastModifiedDate)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("captionTrackURL")
        stringAdapter.toJson(writer, value_.captionTrackUrl)
        writer.name("teaserTitle")
        stringAdapter.toJson(writer, value_.teaserTitle)
        writer.name("providerName")
        stringAdapter.toJson(writer, value_.providerName)
        writer.name("providerId")
        stringAdapter.toJson(writer, value_.providerId)
        writer.name("createddate")
        nullableDateISO8601Adapter.toJson(writer, value_.createdDate)
        writer.name("aspectRatio")
        stringAdapter.toJson(writer, value_.aspectRatio)
        writer.name("publisheddate")
        nullableDateISO8601Adapter.toJson(writer, value_.publishedDate)
        writer.name("isPremiumContent")
        booleanAdapter.toJson(writer, value_.isPremiumContent)
        writer.name("isTeaser")
        booleanAdapter.toJson(writer, value_.isTeaser)
        writer.name("userIsEntitled")
        booleanAdapter.toJson(writer, value_.userIsEntitled)
        writer.name("tag")
        // tags is written under the singular key tag, which fromJson reads back into tags.
        tagsDataAdapter.toJson(writer, value_.tags)
        writer.name("interests")
        interestsDataAdapter.toJson(writer, value_.interests)
        // is_live_stream is always written, so JSON produced here takes the direct-constructor
        // path when read back by fromJson.
        writer.name("is_live_stream")
        booleanAdapter.toJson(writer, value_.isLiveStream)
        writer.endObject()
    }
}
