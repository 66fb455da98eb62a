/*
 * Converts ContentGenreRule to and from JSON objects with the keys "pattern" and "genre", skipping
 * any other key. While reading, a bitmask records which keys appeared. When both appear, the
 * normal constructor is used. Otherwise the synthetic defaults constructor is found by reflection
 * once, cached, and given the mask so the missing fields take their declared defaults.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentGenreRuleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentGenreRule>() {
    /**
     * Index order here is what selectName returns: 0 for pattern, 1 for genre.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "pattern",
            "genre",
        )

    /**
     * One nullable String adapter serves both fields, so JSON null is accepted for either.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "pattern",
        )

    /**
     * Volatile makes a constructor cached by one thread visible to others; concurrent first calls
     * may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<ContentGenreRule>? = null

    override fun fromJson(reader: JsonReader): ContentGenreRule {
        var pattern: String? = null
        var genre: String? = null
        // All bits start set; bit 0 is cleared when pattern is read and bit 1 when genre is read.
        // A set bit tells the defaults constructor to use that field's default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pattern = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    genre = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared. With only "genre" present, the mask is -1 and ~2
        // = -3, so pattern falls back to null through the reflective path.
        if (mask == -4) {
            return ContentGenreRule(pattern, genre)
        }
        val localConstructorRef = constructorRef
        return (localConstructorRef ?: run {
            val constructorRef =
                ContentGenreRule::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            constructorRef.also { this.constructorRef = it }
        }).newInstance(
            pattern,
            genre,
            mask,
            /* DefaultConstructorMarker */
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ContentGenreRule?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are written in fixed order; whether null values appear depends on the writer's
        // null handling.
        writer.name("pattern")
        nullableStringAdapter.toJson(writer, value_.pattern)
        writer.name("genre")
        nullableStringAdapter.toJson(writer, value_.genre)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ContentGenreRule")
        append(')')
    }
}
