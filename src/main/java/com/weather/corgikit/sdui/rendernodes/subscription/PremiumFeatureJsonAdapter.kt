/*
 * Converts PremiumFeature objects to and from JSON objects that have two string fields, title and
 * description, using Moshi. Reading matches each key against a prebuilt options table, skips
 * unknown keys, and requires both fields to be present and non-null. Writing outputs both fields
 * in a fixed order and rejects a null value.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PremiumFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumFeature>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): PremiumFeature {
        var title: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key. A -1 key is
            // skipped together with its value, so extra fields in the JSON are ignored.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    title = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                1 ->
                    description = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null and raises a missing-property error.
        // A duplicated key simply overwrites the earlier value.
        return PremiumFeature(title = title ?: throw Util.missingProperty("title", "title", reader), description = description
                ?: throw Util.missingProperty("description", "description", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PremiumFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PremiumFeature").append(')')
    }
}
