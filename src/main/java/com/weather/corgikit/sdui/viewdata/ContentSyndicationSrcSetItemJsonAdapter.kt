/*
 * Moshi adapter that turns one imageSrcSet entry object into ContentSyndicationSrcSetItem and
 * back. src and id go through a nullable String adapter, and variant goes through the adapter
 * Moshi supplies for Variant.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentSyndicationSrcSetItemJsonAdapter(moshi: Moshi) : JsonAdapter<ContentSyndicationSrcSetItem>() {
    private val options = JsonReader.Options.of("src", "variant", "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "src")
    private val nullableVariantAdapter: JsonAdapter<Variant?> = moshi.adapter(Variant::class.java, emptySet(), "variant")
    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(ContentSyndicationSrcSetItem)") }
    /**
     * All three properties are optional, so a missing key or a JSON null leaves the value null.
     * Unknown keys are skipped. The class has no defaulted parameters, so the primary constructor
     * is called directly and no mask is needed.
     */
    override fun fromJson(reader: JsonReader): ContentSyndicationSrcSetItem {
        var src: String? = null
        var variant: Variant? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> src = nullableStringAdapter.fromJson(reader)
                1 -> variant = nullableVariantAdapter.fromJson(reader)
                2 -> id = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No checks are needed before construction because every parameter accepts null.
        return ContentSyndicationSrcSetItem(src, variant, id)
    }
    /**
     * Writes src, variant and id in that order through the same delegates used for reading; a null
     * entry is rejected instead of being written.
     */
    override fun toJson(writer: JsonWriter, value_: ContentSyndicationSrcSetItem?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("src").also { nullableStringAdapter.toJson(writer, value_.src) }
        writer.name("variant").also { nullableVariantAdapter.toJson(writer, value_.variant) }
        writer.name("id").also { nullableStringAdapter.toJson(writer, value_.id) }
        writer.endObject()
    }
}
