/*
 * Converts InsightStyle to and from JSON with Moshi. Nested colors and padding objects are handed
 * to adapters that Moshi supplies at construction time. fromJson tracks which of the four keys
 * appeared in a bit mask and ignores unknown keys. When a key is missing, it builds the object
 * through the cached synthetic default-argument constructor so Kotlin defaults apply. toJson
 * always writes all four keys in declaration order.
 */
package com.weather.corgikit.sdui.rendernodes.insight

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class InsightStyleJsonAdapter(moshi: Moshi) : JsonAdapter<InsightStyle>() {

    /**
     * selectName returns indices 0 to 3 in this order, and each index maps to mask bits 1, 2, 4
     * and 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("textAlignment", "fontStyle", "colors", "padding")

    private val nullableInsightTextAlignmentAdapter: JsonAdapter<InsightTextAlignment?> = moshi.adapter<InsightTextAlignment?>(
        InsightTextAlignment::class.java, emptySet(), "textAlignment",
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "fontStyle",
    )
    private val nullableInsightThemeColorsAdapter: JsonAdapter<InsightThemeColors?> = moshi.adapter<InsightThemeColors?>(
        InsightThemeColors::class.java, emptySet(), "colors",
    )
    private val nullableInsightPaddingAdapter: JsonAdapter<InsightPadding?> = moshi.adapter<InsightPadding?>(
        InsightPadding::class.java, emptySet(), "padding",
    )

    /**
     * Looked up by reflection the first time a partial object is read, then reused. Volatile
     * publishes it to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<InsightStyle>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InsightStyle {
        var textAlignment: InsightTextAlignment? = null
        var fontStyle: String? = null
        var colors: InsightThemeColors? = null
        var padding: InsightPadding? = null
        // A set bit means the matching key has not been seen yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    textAlignment = nullableInsightTextAlignmentAdapter.fromJson(reader)
                    // 0xFFFFFFFE is a Long literal, and toInt truncates it to -2, which is ~1, so
                    // this clears bit 0. The three literals below clear bits 1 to 3 the same way.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    fontStyle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    colors = nullableInsightThemeColorsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    padding = nullableInsightPaddingAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0.toInt() is -16, meaning all four bits are cleared. For example, JSON with
        // only colors leaves -1 & ~4 = -5, which sends parsing to the synthetic constructor.
        return if (mask0 == 0xFFFFFFF0.toInt()) {
            InsightStyle(
                textAlignment = textAlignment,
                fontStyle = fontStyle,
                colors = colors,
                padding = padding,
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<InsightStyle> =
                this.constructorRef ?: InsightStyle::class.java.getDeclaredConstructor(
                    InsightTextAlignment::class.java,
                    String::class.java,
                    InsightThemeColors::class.java,
                    InsightPadding::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Parameters whose mask bit is still set get their declared default, and null fills
            // the marker parameter.
            localConstructor.newInstance(
                textAlignment,
                fontStyle,
                colors,
                padding,
                mask0,
                null,
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: InsightStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are written too; the writer's serializeNulls setting decides whether
        // they are emitted.
        writer.beginObject()
        writer.name("textAlignment")
        nullableInsightTextAlignmentAdapter.toJson(writer, value_.textAlignment)
        writer.name("fontStyle")
        nullableStringAdapter.toJson(writer, value_.fontStyle)
        writer.name("colors")
        nullableInsightThemeColorsAdapter.toJson(writer, value_.colors)
        writer.name("padding")
        nullableInsightPaddingAdapter.toJson(writer, value_.padding)
        writer.endObject()
    }

    /**
     * Builds the same label with a StringBuilder sized to its exact length.
     */
    override fun toString(): String = "GeneratedJsonAdapter(InsightStyle)".length.let {
        StringBuilder(it).append("GeneratedJsonAdapter(InsightStyle)").toString()
    }
}
