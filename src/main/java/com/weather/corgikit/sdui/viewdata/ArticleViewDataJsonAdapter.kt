/*
 * Converts ArticleViewData to and from a JSON object with the keys "key" and "response". The
 * string goes through Moshi's String adapter, and the response goes through the
 * ArticleInstanceData adapter from the same Moshi instance. Reading accepts the keys in any order,
 * skips unknown keys, and fails on a null or absent value for either key. Writing emits both keys
 * in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ArticleViewDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleViewData>() {
    /**
     * selectName returns the position of a name in this list, so "key" selects branch 0 and
     * "response" selects branch 1. Reordering this list requires renumbering the when branches to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val articleInstanceDataAdapter: JsonAdapter<ArticleInstanceData> = moshi
        .adapter(ArticleInstanceData::class.java, emptySet(), "response")

    override fun fromJson(reader: JsonReader): ArticleViewData {
        var key: String? = null
        var response: ArticleInstanceData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> response =
                    articleInstanceDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("response", "response", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key seen twice keeps its last value. A key never seen reaches this point as null and
        // raises missingProperty.
        return ArticleViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        articleInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    /**
     * The capacity 37 equals the length of the appended text, so the builder never has to grow.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(ArticleViewData)")
    }
}
