/*
 * Reads and writes SplashConfig JSON with Moshi, passing the single defaultAnimation field to a
 * DefaultAnimation adapter taken from the given Moshi instance. fromJson walks the object key by
 * key, skips unknown keys and fails when the field is null or absent; toJson writes that one field
 * and rejects a null config.
 */
package com.weather.corgikit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class SplashConfigJsonAdapter(moshi: Moshi) : JsonAdapter<SplashConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("defaultAnimation")

    private val defaultAnimationAdapter: JsonAdapter<DefaultAnimation> = moshi.adapter(
        DefaultAnimation::class.java, emptySet(), "defaultAnimation"
    )

    override fun fromJson(reader: JsonReader): SplashConfig {
        var defaultAnimation: DefaultAnimation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "defaultAnimation" and -1 for any other key, whose name and
            // value are then both skipped.
            when (reader.selectName(options)) {
                0 -> {
                    defaultAnimation =
                        defaultAnimationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "defaultAnimation",
                            "defaultAnimation",
                            reader,
                        )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key appears twice, the last value wins; reaching here without it raises a
        // missing-property error.
        return SplashConfig(
            defaultAnimation = defaultAnimation ?: throw Util.missingProperty(
                "defaultAnimation",
                "defaultAnimation",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SplashConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("defaultAnimation")
        defaultAnimationAdapter.toJson(writer, value_.defaultAnimation)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length of "GeneratedJsonAdapter(SplashConfig)": 21 + 12 + 1
     * characters.
     */
    override fun toString(): String =
        buildString(capacity = 34) {
            append("GeneratedJsonAdapter(")
            append("SplashConfig")
            append(')')
        }
}
