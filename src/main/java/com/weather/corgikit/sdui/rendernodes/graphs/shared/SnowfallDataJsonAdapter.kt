/*
 * Converts SnowfallData to and from a JSON object with two required string keys, moduleTitle and
 * snowfallAmountTitle. fromJson matches each key against options by position, holds the values in
 * nullable locals and builds the object only after endObject. toJson writes both keys in a fixed
 * order through the same string adapter.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.shared

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Simple JSON adapter for SnowfallData
 */
class SnowfallDataJsonAdapter(moshi: Moshi) : JsonAdapter<SnowfallData>() {
    /**
     * The position of each name matters: selectName returns 0 for moduleTitle and 1 for
     * snowfallAmountTitle, and the when branches depend on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "moduleTitle",
        "snowfallAmountTitle"
    )
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "moduleTitle")
    
    override fun fromJson(reader: JsonReader): SnowfallData {
        var moduleTitle: String? = null
        var snowfallAmountTitle: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key throws here, while a repeated key simply
                // overwrites the earlier value.
                0 -> moduleTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleTitle", "moduleTitle", reader)
                1 -> snowfallAmountTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("snowfallAmountTitle", "snowfallAmountTitle", reader)
                -1 -> {
                    // Unknown keys return -1, and both the name and its value must be skipped so
                    // the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // A key absent from the object leaves its local null, so building the object fails with a
        // missing-property error that names that key.
        return SnowfallData(
            moduleTitle = moduleTitle ?: throw Util.missingProperty("moduleTitle", "moduleTitle", reader),
            snowfallAmountTitle = snowfallAmountTitle ?: throw Util.missingProperty("snowfallAmountTitle", "snowfallAmountTitle", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: SnowfallData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("moduleTitle")
        stringAdapter.toJson(writer, value.moduleTitle)
        writer.name("snowfallAmountTitle")
        stringAdapter.toJson(writer, value.snowfallAmountTitle)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(SnowfallData)"
}
