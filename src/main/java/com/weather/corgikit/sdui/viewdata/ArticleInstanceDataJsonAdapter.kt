/*
 * Converts ArticleInstanceData to and from JSON with Moshi, delegating each field to an adapter
 * obtained from the Moshi instance at construction. fromJson streams the object's keys and matches
 * each against a fixed name table by index. It stores values in local nullable variables and
 * builds the data class only after the object closes, so required fields can be checked once at
 * the end. toJson writes every field back in the same fixed order under the same JSON names,
 * including the renamed pcollid and providername, so its output can be read again by fromJson.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.util.datetime.DateISO8601

class ArticleInstanceDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleInstanceData>() {

    /**
     * The capacity 41 is the exact length of the produced text (21 + 19 + 1 characters), so the
     * builder never grows.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ArticleInstanceData").append(')')
    }

    /**
     * selectName returns a position in this list, so the order here must match the numbered
     * branches in fromJson; reordering one without the other would store values in the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "articleUrl",
        "teaserTitle",
        "author",
        "pcollid",
        "providername",
        "createDate",
        "publishDate",
        "stickyAd",
        "interests",
        "variants",
        "tags",
        "nodes"
    )

    /**
     * The same String lookup serves title, articleUrl and collectionId; the last argument only
     * names the field in Moshi's error if no adapter can be found.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Same String lookup as stringAdapter; the nullable type only means fromJson does not reject
     * null for teaserTitle and providerName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "teaserTitle")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "author")

    /**
     * Shared by createDate and publishDate.
     */
    private val nullableDateISO8601Adapter: JsonAdapter<DateISO8601?> = moshi.adapter(DateISO8601::class.java, emptySet(), "createDate")

    private val nullableStickyAdAdapter: JsonAdapter<StickyAd?> = moshi.adapter(StickyAd::class.java, emptySet(), "stickyAd")

    private val nullableInterestsDataAdapter: JsonAdapter<InterestsData?> = moshi.adapter(InterestsData::class.java, emptySet(), "interests")

    private val nullableVariantsAdapter: JsonAdapter<Variants?> = moshi.adapter(Variants::class.java, emptySet(), "variants")

    private val nullableTagsDataAdapter: JsonAdapter<TagsData?> = moshi.adapter(TagsData::class.java, emptySet(), "tags")

    private val listOfSduiNodeDefinitionAdapter: JsonAdapter<List<SduiNodeDefinition>> = moshi.adapter(Types.newParameterizedType(List::class.java, SduiNodeDefinition::class.java), emptySet(), "nodes")

    /**
     * For a duplicated key the last value wins, because each branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): ArticleInstanceData {
        var title: String? = null
        var articleUrl: String? = null
        var teaserTitle: String? = null
        var author: List<String>? = null
        var collectionId: String? = null
        var providerName: String? = null
        var createDate: DateISO8601? = null
        var publishDate: DateISO8601? = null
        var stickyAd: StickyAd? = null
        var interests: InterestsData? = null
        var variants: Variants? = null
        var tags: TagsData? = null
        var nodes: List<SduiNodeDefinition>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null for a required field fails here with unexpectedNull, e.g.
                // "title": null; an absent key is only caught after endObject.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> articleUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("articleUrl", "articleUrl", reader)
                2 -> teaserTitle = nullableStringAdapter.fromJson(reader)
                3 -> {
                    author = listOfStringAdapter.fromJson(reader)
                    if (author == null) {
                        throw Util.unexpectedNull("author", "author", reader)
                    }
                }
                // Error messages carry both the property name and the JSON name, so {"pcollid":
                // null} reports collectionId as read from pcollid.
                4 -> {
                    collectionId = stringAdapter.fromJson(reader)
                    if (collectionId == null) {
                        throw Util.unexpectedNull("collectionId", "pcollid", reader)
                    }
                }
                // For nullable fields, an explicit null and a missing key both leave the local as
                // null.
                5 -> providerName = nullableStringAdapter.fromJson(reader)
                6 -> createDate = nullableDateISO8601Adapter.fromJson(reader)
                7 -> publishDate = nullableDateISO8601Adapter.fromJson(reader)
                8 -> stickyAd = nullableStickyAdAdapter.fromJson(reader)
                9 -> interests = nullableInterestsDataAdapter.fromJson(reader)
                10 -> variants = nullableVariantsAdapter.fromJson(reader)
                11 -> tags = nullableTagsDataAdapter.fromJson(reader)
                12 -> {
                    nodes = listOfSduiNodeDefinitionAdapter.fromJson(reader)
                    if (nodes == null) {
                        throw Util.unexpectedNull("nodes", "nodes", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required field still null here was never present, e.g. a payload without "nodes"
        // throws missingProperty for nodes; optional fields pass through unchanged.
        return ArticleInstanceData(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            articleUrl = articleUrl ?: throw Util.missingProperty("articleUrl", "articleUrl", reader),
            teaserTitle = teaserTitle,
            author = author?: throw Util.missingProperty("author", "author", reader),
            collectionId = collectionId ?: throw Util.missingProperty("collectionId", "pcollid", reader),
            providerName = providerName,
            createDate = createDate,
            publishDate = publishDate,
            stickyAd = stickyAd,
            interests = interests,
            variants = variants,
            tags = tags,
            nodes = nodes ?: throw Util.missingProperty("nodes", "nodes", reader)
        )
    }

    /**
     * A null article is rejected with NullPointerException rather than written as JSON null;
     * nullSafe() would handle that case before this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleInstanceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 13 names are written in table order. For a null optional field, whether the name
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("articleUrl")
        stringAdapter.toJson(writer, value_.articleUrl)
        writer.name("teaserTitle")
        nullableStringAdapter.toJson(writer, value_.teaserTitle)
        writer.name("author")
        listOfStringAdapter.toJson(writer, value_.author)
        // Uses the JSON names pcollid and providername rather than the Kotlin property names,
        // matching what fromJson expects.
        writer.name("pcollid")
        stringAdapter.toJson(writer, value_.collectionId)
        writer.name("providername")
        nullableStringAdapter.toJson(writer, value_.providerName)
        writer.name("createDate")
        nullableDateISO8601Adapter.toJson(writer, value_.createDate)
        writer.name("publishDate")
        nullableDateISO8601Adapter.toJson(writer, value_.publishDate)
        writer.name("stickyAd")
        nullableStickyAdAdapter.toJson(writer, value_.stickyAd)
        writer.name("interests")
        nullableInterestsDataAdapter.toJson(writer, value_.interests)
        writer.name("variants")
        nullableVariantsAdapter.toJson(writer, value_.variants)
        writer.name("tags")
        nullableTagsDataAdapter.toJson(writer, value_.tags)
        writer.name("nodes")
        listOfSduiNodeDefinitionAdapter.toJson(writer, value_.nodes)
        writer.endObject()
    }
}
