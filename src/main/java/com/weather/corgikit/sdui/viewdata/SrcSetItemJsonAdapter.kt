/*
 * Maps SrcSetItem to and from a two-field JSON object. fromJson matches names by their index in
 * options. It decodes src as a string and variant through the Variant adapter obtained from Moshi,
 * and skips anything else. Both fields stay null when missing. toJson rejects a null item and
 * otherwise writes both names, nulls included.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SrcSetItemJsonAdapter(moshi: Moshi) : JsonAdapter<SrcSetItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("src", "variant")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "src")

    /**
     * Variant decoding is handed to whatever adapter Moshi resolves for that type, so its JSON
     * shape is defined there.
     */
    private val nullableVariantAdapter: JsonAdapter<Variant?> = moshi.adapter(Variant::class.java,
            emptySet(), "variant")

    public override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("SrcSetItem").append(')') }

    public override fun fromJson(reader: JsonReader): SrcSetItem {
        var src: String? = null
        var variant: Variant? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> src = this.nullableStringAdapter.fromJson(reader)
                1 -> variant = this.nullableVariantAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SrcSetItem(
                src = src,
                variant = variant
            )
    }

    public override fun toJson(writer: JsonWriter, value_: SrcSetItem?) {
        // A null item is rejected here instead of being written as JSON null; nullSafe() wraps the
        // adapter to handle that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("src")
        nullableStringAdapter.toJson(writer, value_.`src`)
        writer.name("variant")
        nullableVariantAdapter.toJson(writer, value_.`variant`)
        writer.endObject()
    }
}
