/*
 * Converts InsightThemeColors to and from a JSON object with optional default and dark keys, using
 * Moshi. fromJson reads both through one InsightColors adapter, records which keys appeared in a
 * mask, and skips unknown keys. When a key is absent, it calls the cached synthetic constructor so
 * Kotlin defaults fill the gap. toJson writes both keys every time.
 */
package com.weather.corgikit.sdui.rendernodes.insight

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InsightThemeColorsJsonAdapter(moshi: Moshi) : JsonAdapter<InsightThemeColors>() {

    private val options: JsonReader.Options = JsonReader.Options.of("default", "dark")
    /**
     * One adapter serves both keys because both properties share the type InsightColors?.
     */
    private val nullableInsightColorsAdapter: JsonAdapter<InsightColors?> =
        moshi.adapter<InsightColors?>(InsightColors::class.java, emptySet(), "default")

    /**
     * Filled by reflection on the first partial object and shared across threads through the
     * volatile field.
     */
    @Volatile
    private var constructorRef: Constructor<InsightThemeColors>? = null

    override fun fromJson(reader: JsonReader): InsightThemeColors {
        var default: InsightColors? = null
        var dark: InsightColors? = null
        // Bit 1 tracks default and bit 2 tracks dark; a bit still set means that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    default = nullableInsightColorsAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    dark = nullableInsightColorsAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with both low bits cleared. For example, JSON with only default leaves -1 & ~1
        // = -2, so the else branch runs.
        if (mask0 == -4) {
            return InsightThemeColors(
                default = default,
                dark = dark,
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<InsightThemeColors>? = this.constructorRef
                ?: InsightThemeColors::class.java.getDeclaredConstructor(
                    InsightColors::class.java,
                    InsightColors::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The remaining mask bits tell the synthetic constructor which parameters take their
            // defaults, and the trailing null is its marker argument.
            return localConstructor!!.newInstance(default, dark, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: InsightThemeColors?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, even when null; the writer's serializeNulls setting
        // decides whether null entries appear.
        writer.beginObject()
        writer.name("default")
        this.nullableInsightColorsAdapter.toJson(writer, value_.default)
        writer.name("dark")
        this.nullableInsightColorsAdapter.toJson(writer, value_.dark)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("InsightThemeColors").append(')')
        }
    }
}
