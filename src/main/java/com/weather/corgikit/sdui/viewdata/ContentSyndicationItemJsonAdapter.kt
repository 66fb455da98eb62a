/*
 * Converts between JSON objects and ContentSyndicationItem for Moshi, reading the fourteen keys in
 * options and writing them back in the same order. fromJson reads each recognized key into a local
 * through a delegate adapter for its type and skips unknown keys. It then builds the item through
 * the primary constructor, or, when a defaulted boolean was absent, through the Kotlin defaults
 * constructor, which is found by reflection and cached in constructorRef. toJson writes every
 * property through the same delegates. id and type are required, and every other key may be
 * missing.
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

class ContentSyndicationItemJsonAdapter(moshi: Moshi) : JsonAdapter<ContentSyndicationItem>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * branches of the when in fromJson; inserting a key in the middle shifts every later branch.
     */
    private val options = JsonReader.Options.of(
        "id", "type", "headline", "url", "imageUrl", "imageSrcSet", "partnerLogoUrl",
        "providerName", "publishDate", "isBreaking", "isLocal", "assetName", "watchTime",
        "readTime"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val contentTypeAdapter: JsonAdapter<ContentType> = moshi.adapter(ContentType::class.java, emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "headline")
    private val nullableListOfNullableContentSyndicationSrcSetItemAdapter: JsonAdapter<List<ContentSyndicationSrcSetItem?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ContentSyndicationSrcSetItem::class.java), emptySet(), "imageSrcSet")
    private val nullableDateISO8601Adapter: JsonAdapter<DateISO8601?> = moshi.adapter(DateISO8601::class.java, emptySet(), "publishDate")
    /**
     * Shared by isBreaking and isLocal, the only two properties that are non-null yet optional in
     * the JSON.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isBreaking")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "watchTime")
    
    /**
     * The reflective lookup happens on the first read that needs it and is then reused. Volatile
     * makes the stored constructor visible to other threads; if two threads race, both just
     * perform the lookup and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ContentSyndicationItem>? = null
    
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(ContentSyndicationItem)") }
    
    /**
     * id and type fail with unexpectedNull when given as JSON null and with missingProperty when
     * absent. The two booleans reject null but fall back to their declared defaults when absent,
     * and the remaining keys stay null when absent.
     */
    override fun fromJson(reader: JsonReader): ContentSyndicationItem {
        var id: String? = null
        var type: ContentType? = null
        var headline: String? = null
        var url: String? = null
        var imageUrl: String? = null
        var imageSrcSet: List<ContentSyndicationSrcSetItem?>? = null
        var partnerLogoUrl: String? = null
        var providerName: String? = null
        var publishDate: DateISO8601? = null
        var isBreaking: Boolean = false
        var isLocal: Boolean = false
        var assetName: String? = null
        var watchTime: Int? = null
        var readTime: Int? = null
        // -1 has every bit set, so each defaulted constructor parameter starts marked as "use the
        // default" until its key is read and its bit is cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a name not in options, so the name and its whole
                    // value, nested content included, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = contentTypeAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> headline = nullableStringAdapter.fromJson(reader)
                3 -> url = nullableStringAdapter.fromJson(reader)
                4 -> imageUrl = nullableStringAdapter.fromJson(reader)
                5 -> imageSrcSet = nullableListOfNullableContentSyndicationSrcSetItemAdapter.fromJson(reader)
                6 -> partnerLogoUrl = nullableStringAdapter.fromJson(reader)
                7 -> providerName = nullableStringAdapter.fromJson(reader)
                8 -> publishDate = nullableDateISO8601Adapter.fromJson(reader)
                9 -> {
                    isBreaking = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBreaking", "isBreaking", reader)
                    // Clears bit 9, the position of isBreaking among the constructor parameters,
                    // so the value just read is used instead of the default.
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    isLocal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLocal", "isLocal", reader)
                    // Clears bit 10, the position of isLocal among the constructor parameters.
                    mask = mask and 0x400.inv()
                }
                11 -> assetName = nullableStringAdapter.fromJson(reader)
                12 -> watchTime = nullableIntAdapter.fromJson(reader)
                13 -> readTime = nullableIntAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        // Both defaulted booleans present: use the primary constructor directly
        if (mask == -1537) {
            // -1537 is -1 with bits 0x200 and 0x400 cleared (-1 - 512 - 1024), so this path runs
            // only when both isBreaking and isLocal were read; the required-key checks for id and
            // type still apply.
            id = id ?: throw Util.missingProperty("id", "id", reader)
            type = type ?: throw Util.missingProperty("type", "type", reader)
            return ContentSyndicationItem(id, type, headline, url, imageUrl, (imageSrcSet as List<ContentSyndicationSrcSetItem>?), partnerLogoUrl,
                providerName, publishDate, isBreaking, isLocal, assetName, watchTime, readTime)
        } else {
            // Here at least one boolean was absent. For example, if only isBreaking was given,
            // mask is -513 with bit 0x400 still set, so the constructor uses the declared default
            // for isLocal and ignores the false passed for it. The signature is the fourteen
            // property types followed by the int mask and the marker type, and it must match the
            // class exactly or getDeclaredConstructor throws.
            val localConstructor: Constructor<ContentSyndicationItem> = this.constructorRef
                ?: ContentSyndicationItem::class.java.getDeclaredConstructor(
                    String::class.java, ContentType::class.java, String::class.java, String::class.java,
                    String::class.java, List::class.java, String::class.java, String::class.java,
                    DateISO8601::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter. id and type are checked here as well,
            // so the reflective call never receives null for them.
            val result = localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                headline, url, imageUrl, imageSrcSet, partnerLogoUrl,
                providerName, publishDate, isBreaking, isLocal, assetName, watchTime, readTime, mask, null)
            return result
        }
    }
    
    override fun toJson(writer: JsonWriter, value_: ContentSyndicationItem?) {
        // The item itself can't be written as null; only its nullable properties may be null, and
        // they are handled by their delegates.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in options order. Both booleans are always written, so reading this
        // output back takes the primary-constructor path.
        writer.name("id").also { stringAdapter.toJson(writer, value_.id) }
        writer.name("type").also { contentTypeAdapter.toJson(writer, value_.type) }
        writer.name("headline").also { nullableStringAdapter.toJson(writer, value_.headline) }
        writer.name("url").also { nullableStringAdapter.toJson(writer, value_.url) }
        writer.name("imageUrl").also { nullableStringAdapter.toJson(writer, value_.imageUrl) }
        writer.name("imageSrcSet").also {
            nullableListOfNullableContentSyndicationSrcSetItemAdapter.toJson(writer, value_.imageSrcSet)
        }
        writer.name("partnerLogoUrl").also { nullableStringAdapter.toJson(writer, value_.partnerLogoUrl) }
        writer.name("providerName").also { nullableStringAdapter.toJson(writer, value_.providerName) }
        writer.name("publishDate").also { nullableDateISO8601Adapter.toJson(writer, value_.publishDate) }
        writer.name("isBreaking").also { booleanAdapter.toJson(writer, value_.isBreaking) }
        writer.name("isLocal").also { booleanAdapter.toJson(writer, value_.isLocal) }
        writer.name("assetName").also { nullableStringAdapter.toJson(writer, value_.assetName) }
        writer.name("watchTime").also { nullableIntAdapter.toJson(writer, value_.watchTime) }
        writer.name("readTime").also { nullableIntAdapter.toJson(writer, value_.readTime) }
        writer.endObject()
    }
}
