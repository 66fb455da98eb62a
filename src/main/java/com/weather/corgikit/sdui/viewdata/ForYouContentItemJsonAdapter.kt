/*
 * Converts between JSON objects and ForYouContentItem using Moshi. fromJson matches each key
 * against options, whose positions 0 to 21 also choose the bit cleared in mask0. It hands each
 * value to the delegate adapter for that field's type and skips keys it does not know. When every
 * key was seen it calls the constructor directly; otherwise it passes mask0 to Kotlin's defaults
 * constructor, found once by reflection and cached in constructorRef. toJson writes all 22 keys
 * with the same spellings and order as options, reading the camel-case properties of the value.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Takes a Moshi instance and obtains from it one delegate adapter per distinct field type, all at
 * construction.
 */
class ForYouContentItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ForYouContentItem>() {
    @Volatile
    private var constructorRef: Constructor<ForYouContentItem>? = null

    /**
     * Key order matters: selectName returns the index of the matched key, and fromJson maps index
     * n to the field whose bit is 1 shl n. Inserting or reordering a name therefore means changing
     * the when branches and the all-present mask together. These are the JSON spellings, several
     * of which differ from the property names, for example aspect_ratio for aspectRatio.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "type",
            "title",
            "teaserTitle",
            "url",
            "description",
            "author",
            "duration",
            "interests",
            "tags",
            "variants",
            "lastmodifieddate",
            "adsmetrics",
            "providername",
            "providerid",
            "publishdate",
            "createddate",
            "pcollid",
            "aspect_ratio",
            "jwpmediaid",
            "is_live_stream",
            "format_urls",
        )

    /**
     * One String adapter serves every String field because they share a type and carry no
     * qualifier annotations; the "id" argument only names the field for the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Built with Types.newParameterizedType so that the String element type is part of the adapter
     * lookup rather than a raw List.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "author")

    private val nullableForYouInterestsAdapter: JsonAdapter<ForYouInterests?> =
        moshi.adapter(ForYouInterests::class.java, emptySet(), "interests")

    private val nullableForYouTagsAdapter: JsonAdapter<ForYouTags?> =
        moshi.adapter(ForYouTags::class.java, emptySet(), "tags")

    /**
     * Variants are read as a map with String keys and String values.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "variants")

    private val nullableForYouAdsMetricsAdapter: JsonAdapter<ForYouAdsMetrics?> =
        moshi.adapter(ForYouAdsMetrics::class.java, emptySet(), "adsMetrics")

    /**
     * Uses the boxed Boolean class so that isLiveStream can hold null instead of being forced to
     * false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLiveStream")

    private val nullableForYouFormatUrlsAdapter: JsonAdapter<ForYouFormatUrls?> =
        moshi.adapter(ForYouFormatUrls::class.java, emptySet(), "formatUrls")

    override fun toString(): String = "GeneratedJsonAdapter(ForYouContentItem)"

    /**
     * Reads one JSON object, so the reader must be at the start of an object or beginObject
     * throws. A key that is present with a JSON null still clears its bit, so null goes to the
     * constructor instead of the parameter's default; only a missing key leads to the default. If
     * a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ForYouContentItem {
        // Each bit is cleared once its field has been read; set bits select constructor defaults.
        var mask0 = -1
        // These locals start as null; for a key that never appears, this null is only a filler
        // that the defaults constructor ignores because that field's bit is still set.
        var id: String? = null
        var type: String? = null
        var title: String? = null
        var teaserTitle: String? = null
        var url: String? = null
        var description: String? = null
        var author: List<String>? = null
        var duration: String? = null
        var interests: ForYouInterests? = null
        var tags: ForYouTags? = null
        var variants: Map<String, String>? = null
        var lastmodifieddate: String? = null
        var adsMetrics: ForYouAdsMetrics? = null
        var providername: String? = null
        var providerid: String? = null
        var publishdate: String? = null
        var createddate: String? = null
        var pcollid: String? = null
        var aspectRatio: String? = null
        var jwpmediaid: String? = null
        var isLiveStream: Boolean? = null
        var formatUrls: ForYouFormatUrls? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is dropped together with its value, nested objects
                    // included, so extra fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Index 0 pairs with bit 0x1, and each later branch uses the next higher bit.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    teaserTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    author = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    duration = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    interests = nullableForYouInterestsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    tags = nullableForYouTagsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    variants = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    lastmodifieddate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    adsMetrics = nullableForYouAdsMetricsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    providername = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    providerid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    publishdate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    createddate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    pcollid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    aspectRatio = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    jwpmediaid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    isLiveStream = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }

                21 -> {
                    formatUrls = nullableForYouFormatUrlsAdapter.fromJson(reader)
                    // 0x200000 is bit 21, the highest bit used, so the low 22 bits track the 22
                    // keys.
                    mask0 = mask0 and 0x200000.inv()
                }

                else -> {}
            }
        }
        reader.endObject()
        // All fields were present: the primary constructor can be called directly.
        if (mask0 == -4194304) {
            // -4194304 is 0xFFC00000, which is -1 with its low 22 bits cleared. mask0 reaches this
            // value only after each of the 22 branches has run at least once.
            return ForYouContentItem(
                id,
                type,
                title,
                teaserTitle,
                url,
                description,
                author,
                duration,
                interests,
                tags,
                variants,
                lastmodifieddate,
                adsMetrics,
                providername,
                providerid,
                publishdate,
                createddate,
                pcollid,
                aspectRatio,
                jwpmediaid,
                isLiveStream,
                formatUrls,
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing fields.
        val localConstructor: Constructor<ForYouContentItem> =
            this.constructorRef
                ?: ForYouContentItem::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        ForYouInterests::class.java,
                        ForYouTags::class.java,
                        Map::class.java,
                        String::class.java,
                        ForYouAdsMetrics::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        ForYouFormatUrls::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // Arguments follow the parameter types looked up above: the 22 properties (with
        // java.lang.Boolean for isLiveStream), then the int mask, then null for the marker.
        // Example: if only "duration" (bit 0x80) is missing, mask0 is -4194304 plus 128, which is
        // -4194176. The constructor then uses duration's default and takes the other 21 arguments
        // as read.
        return localConstructor.newInstance(
            id,
            type,
            title,
            teaserTitle,
            url,
            description,
            author,
            duration,
            interests,
            tags,
            variants,
            lastmodifieddate,
            adsMetrics,
            providername,
            providerid,
            publishdate,
            createddate,
            pcollid,
            aspectRatio,
            jwpmediaid,
            isLiveStream,
            formatUrls,
            mask0,
            null,
        )
    }

    /**
     * Writes value_ as one JSON object. A null value_ is rejected instead of being written as JSON
     * null, so callers that need nulls wrap this adapter with nullSafe().
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ForYouContentItem?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Each key is written even when its property is null. Whether such a key then appears with
        // a null value or is dropped depends on the writer's serializeNulls setting.
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("teaserTitle")
        nullableStringAdapter.toJson(writer, value_.teaserTitle)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("author")
        nullableListOfStringAdapter.toJson(writer, value_.author)

        writer.name("duration")
        nullableStringAdapter.toJson(writer, value_.duration)

        writer.name("interests")
        nullableForYouInterestsAdapter.toJson(writer, value_.interests)

        writer.name("tags")
        nullableForYouTagsAdapter.toJson(writer, value_.tags)

        writer.name("variants")
        nullableMapOfStringStringAdapter.toJson(writer, value_.variants)

        writer.name("lastmodifieddate")
        // From here on the key and property spellings differ. The keys match options so that
        // fromJson can read this output back.
        nullableStringAdapter.toJson(writer, value_.lastModifiedDate)

        writer.name("adsmetrics")
        nullableForYouAdsMetricsAdapter.toJson(writer, value_.adsMetrics)

        writer.name("providername")
        nullableStringAdapter.toJson(writer, value_.providerName)

        writer.name("providerid")
        nullableStringAdapter.toJson(writer, value_.providerId)

        writer.name("publishdate")
        nullableStringAdapter.toJson(writer, value_.publishDate)

        writer.name("createddate")
        nullableStringAdapter.toJson(writer, value_.createdDate)

        writer.name("pcollid")
        nullableStringAdapter.toJson(writer, value_.pcollId)

        writer.name("aspect_ratio")
        nullableStringAdapter.toJson(writer, value_.aspectRatio)

        writer.name("jwpmediaid")
        nullableStringAdapter.toJson(writer, value_.jwpMediaId)

        writer.name("is_live_stream")
        nullableBooleanAdapter.toJson(writer, value_.isLiveStream)

        writer.name("format_urls")
        nullableForYouFormatUrlsAdapter.toJson(writer, value_.formatUrls)

        writer.endObject()
    }
}
