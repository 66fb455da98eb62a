/*
 * Converts Attributes to and from a JSON object with one required string field, location. Reading
 * matches each key against a prebuilt options table, skips unknown keys, and fails when location
 * is null or absent. Writing emits only that field and rejects a null Attributes.
 */
package com.weather.corgikit.account.email.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Attributes JsonAdapter
 */
class AttributesJsonAdapter(moshi: Moshi) : 
            JsonAdapter<Attributes>() {
    /**
     * selectName returns 0 for "location" and -1 for any other key, which picks the branch in
     * fromJson.
     */
    private val options = JsonReader.Options.of("location")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "location")

    override fun fromJson(reader: JsonReader): Attributes {
        var location: String? = null
    
        reader.beginObject()
        while (reader.hasNext()) {
            // If location appears more than once, the last value read is kept.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here instead of being treated as a missing key.
                0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                            "location", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no location key was seen, the missing-property error is thrown here.
        return Attributes(
            location = location ?: throw Util.missingProperty("location", "location", reader)
            )
    }

    override fun toJson(writer: JsonWriter, `value_`: Attributes?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, `value_`.location)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Attributes").append(')')
    }
}
