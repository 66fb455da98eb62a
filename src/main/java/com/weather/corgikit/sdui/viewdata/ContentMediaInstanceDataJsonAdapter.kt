/*
 * Converts ContentMediaInstanceData to and from JSON objects with Moshi, handing each property to
 * a per-type adapter that is created once in the constructor. Reading puts every known key into a
 * local, skips unknown keys, and rejects null or absent values for id, type, url, srcSet and
 * provider. A bitmask records which of interests, smartContentLabel and duration appeared. When
 * all three did, the primary constructor is called directly; otherwise a cached reflective
 * constructor lets the data class fill the missing ones with its defaults. Writing emits all
 * eighteen keys in declaration order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601
import java.lang.reflect.Constructor

class ContentMediaInstanceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentMediaInstanceData>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the numbered
     * branches in fromJson; for example "srcSet" sits at position 7 and reaches branch 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "type", "headline", "url", "caption", "teaserTitle", "src", "srcSet",
            "lqip", "provider", "publishdate", "icon", "category", "tags", "webVideoData",
            "interests", "smartContentLabel", "duration")

    /**
     * Shared by id and url, the two required string properties. The trailing field name only feeds
     * Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val contentTypeAdapter: JsonAdapter<ContentType> =
            moshi.adapter<ContentType>(ContentType::class.java, emptySet(), "type")

    /**
     * Shared by every optional string property: headline, caption, teaserTitle, src, lqip, icon
     * and duration.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "headline")

    /**
     * The element type allows null entries, but fromJson rejects a null list itself.
     */
    private val listOfNullableSrcSetItemAdapter: JsonAdapter<List<SrcSetItem?>> =
            moshi.adapter<List<SrcSetItem?>>(Types.newParameterizedType(List::class.java,
            SrcSetItem::class.java), emptySet(), "srcSet")

    private val providerDataAdapter: JsonAdapter<ProviderData> =
            moshi.adapter<ProviderData>(ProviderData::class.java, emptySet(), "provider")

    private val nullableDateISO8601Adapter: JsonAdapter<DateISO8601?> =
            moshi.adapter<DateISO8601?>(DateISO8601::class.java, emptySet(), "publishdate")

    private val nullableCategoryDataAdapter: JsonAdapter<CategoryData?> =
            moshi.adapter<CategoryData?>(CategoryData::class.java, emptySet(), "category")

    private val nullableTagsDataAdapter: JsonAdapter<TagsData?> =
            moshi.adapter<TagsData?>(TagsData::class.java, emptySet(), "tags")

    private val nullableWebVideoDataAdapter: JsonAdapter<WebVideoData?> =
            moshi.adapter<WebVideoData?>(WebVideoData::class.java, emptySet(), "webVideoData")

    private val nullableInterestsDataAdapter: JsonAdapter<InterestsData?> =
            moshi.adapter<InterestsData?>(InterestsData::class.java, emptySet(), "interests")

    private val nullableSmartContentLabelAdapter: JsonAdapter<SmartContentLabel?> =
            moshi.adapter<SmartContentLabel?>(SmartContentLabel::class.java, emptySet(),
            "smartContentLabel")

    @Volatile
    private var constructorRef: Constructor<ContentMediaInstanceData>? = null

    /**
     * 46 is the exact length of "GeneratedJsonAdapter(ContentMediaInstanceData)": 21 + 24 + 1.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("ContentMediaInstanceData").append(')') }

    /**
     * Keys may arrive in any order, and a repeated key keeps its last value. Which constructor
     * builds the result depends on which optional keys were present, as traced at the mask check
     * below.
     */
    override fun fromJson(reader: JsonReader): ContentMediaInstanceData {
        var id: String? = null
        var type: ContentType? = null
        var headline: String? = null
        var url: String? = null
        var caption: String? = null
        var teaserTitle: String? = null
        var src: String? = null
        var srcSet_: List<SrcSetItem?>? = null
        var lqip: String? = null
        var provider: ProviderData? = null
        var publishdate: DateISO8601? = null
        var icon: String? = null
        var category: CategoryData? = null
        var tags: TagsData? = null
        var webVideoData: WebVideoData? = null
        var interests: InterestsData? = null
        var smartContentLabel: SmartContentLabel? = null
        var duration: String? = null
        // Starts with every bit set. A branch clears its bit when its key is read, even if the
        // value is null, so an explicit null overrides the constructor default while an absent key
        // keeps it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    // A JSON null for a required key fails here with unexpectedNull. A key that
                    // never appears is caught after the loop by missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    type = this.contentTypeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> {
                    headline = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    url = this.stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                4 -> {
                    caption = this.nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    teaserTitle = this.nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    src = this.nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    srcSet_ = this.listOfNullableSrcSetItemAdapter.fromJson(reader)
                    // The error names the Kotlin-side srcSet_ as the property and srcSet as the
                    // JSON key.
                    if (srcSet_ == null) {
                        throw Util.unexpectedNull("srcSet_", "srcSet", reader)
                    }
                }
                8 -> {
                    lqip = this.nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    provider = this.providerDataAdapter.fromJson(reader)
                    if (provider == null) {
                        throw Util.unexpectedNull("provider", "provider", reader)
                    }
                }
                10 -> {
                    publishdate = this.nullableDateISO8601Adapter.fromJson(reader)
                }
                11 -> {
                    icon = this.nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    category = this.nullableCategoryDataAdapter.fromJson(reader)
                }
                13 -> {
                    tags = this.nullableTagsDataAdapter.fromJson(reader)
                }
                14 -> {
                    webVideoData = this.nullableWebVideoDataAdapter.fromJson(reader)
                }
                15 -> {
                    interests = this.nullableInterestsDataAdapter.fromJson(reader)
                    // 0xffff7fff clears bit 15, the position of interests among the constructor
                    // parameters when id is counted as 0.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    smartContentLabel =
                            this.nullableSmartContentLabelAdapter.fromJson(reader)
                    // 0xfffeffff clears bit 16, the position of smartContentLabel.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    duration = this.nullableStringAdapter.fromJson(reader)
                    // 0xfffdffff clears bit 17, the position of duration.
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffc7fff is -1 with bits 15 to 17 cleared, so equality means interests,
        // smartContentLabel and duration were all read. Example: if only interests and duration
        // are present, mask0 becomes 0xfffd7fff, which differs, so the reflective branch runs with
        // bit 16 still set and smartContentLabel takes its default.
        if (mask0 == 0xfffc7fff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            if (url == null) {
                throw Util.missingProperty("url", "url", reader)
            }
            if (srcSet_ == null) {
                throw Util.missingProperty("srcSet_", "srcSet", reader)
            }
            if (provider == null) {
                throw Util.missingProperty("provider", "provider", reader)
            }
            return ContentMediaInstanceData(
                    id = id,
                    type = type,
                    headline = headline,
                    url = url,
                    caption = caption,
                    teaserTitle = teaserTitle,
                    src = src,
                    srcSet = srcSet_ as List<SrcSetItem>,
                    lqip = lqip,
                    provider = provider,
                    publishdate = publishdate,
                    icon = icon,
                    category = category,
                    tags = tags,
                    webVideoData = webVideoData,
                    interests = interests,
                    smartContentLabel = smartContentLabel,
                    duration = duration
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor using the given mask
            val localConstructor: Constructor<ContentMediaInstanceData> = this.constructorRef
                    ?: ContentMediaInstanceData::class.java.getDeclaredConstructor(
                            String::class.java,
                            ContentType::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            List::class.java, String::class.java, ProviderData::class.java,
                            DateISO8601::class.java, String::class.java, CategoryData::class.java,
                            TagsData::class.java, WebVideoData::class.java,
                            InterestsData::class.java, SmartContentLabel::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // The constructor is stored only after a successful lookup, so later calls
                        // skip reflection.
                        this.constructorRef = it
            }
            // The same required checks run before newInstance, so an absent required key is
            // reported rather than handed to the constructor as null.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            if (url == null) {
                throw Util.missingProperty("url", "url", reader)
            }
            if (srcSet_ == null) {
                throw Util.missingProperty("srcSet_", "srcSet", reader)
            }
            if (provider == null) {
                throw Util.missingProperty("provider", "provider", reader)
            }
            // mask0 fills the Int slot, and null fills the marker slot. For each of bits 15 to 17
            // that is still set, the constructor uses its default, so the null locals for unread
            // optional keys are not used for those properties.
            return localConstructor.newInstance(
                    id,
                    type,
                    headline,
                    url,
                    caption,
                    teaserTitle,
                    src,
                    srcSet_,
                    lqip,
                    provider,
                    publishdate,
                    icon,
                    category,
                    tags,
                    webVideoData,
                    interests,
                    smartContentLabel,
                    duration,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every key, including optional ones holding null; whether those nulls appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ContentMediaInstanceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        this.contentTypeAdapter.toJson(writer, value_.type)
        writer.name("headline")
        this.nullableStringAdapter.toJson(writer, value_.headline)
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.name("caption")
        this.nullableStringAdapter.toJson(writer, value_.caption)
        writer.name("teaserTitle")
        this.nullableStringAdapter.toJson(writer, value_.teaserTitle)
        writer.name("src")
        this.nullableStringAdapter.toJson(writer, value_.src)
        writer.name("srcSet")
        this.listOfNullableSrcSetItemAdapter.toJson(writer, value_.srcSet)
        writer.name("lqip")
        this.nullableStringAdapter.toJson(writer, value_.lqip)
        writer.name("provider")
        this.providerDataAdapter.toJson(writer, value_.provider)
        writer.name("publishdate")
        this.nullableDateISO8601Adapter.toJson(writer, value_.publishdate)
        writer.name("icon")
        this.nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("category")
        this.nullableCategoryDataAdapter.toJson(writer, value_.category)
        writer.name("tags")
        this.nullableTagsDataAdapter.toJson(writer, value_.tags)
        writer.name("webVideoData")
        this.nullableWebVideoDataAdapter.toJson(writer, value_.webVideoData)
        writer.name("interests")
        this.nullableInterestsDataAdapter.toJson(writer, value_.interests)
        writer.name("smartContentLabel")
        this.nullableSmartContentLabelAdapter.toJson(writer, value_.smartContentLabel)
        writer.name("duration")
        this.nullableStringAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }
}
