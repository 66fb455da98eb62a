/*
 * Converts InsightPadding to and from a JSON object with six optional integer keys, using Moshi.
 * fromJson reads the object key by key, sends each known value through one shared nullable Int
 * adapter, clears one mask bit per key it sees, and skips unknown keys. If every key appeared, it
 * calls the primary constructor; otherwise it passes the mask to Kotlin's synthetic
 * default-argument constructor, which it looks up once by reflection and caches. toJson writes all
 * six keys in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.insight

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InsightPaddingJsonAdapter(moshi: Moshi) : JsonAdapter<InsightPadding>() {

    /**
     * This order sets the index selectName returns, and the when branches and mask bits depend on
     * it: vertical is index 0 with bit 1, and bottom is index 5 with bit 32.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("vertical", "horizontal", "start", "end", "top", "bottom")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "vertical"
    )

    /**
     * Filled lazily the first time a partial object is read. Volatile makes the stored reference
     * visible to other threads, and a race only repeats an equivalent lookup.
     */
    @Volatile
    private var constructorRef: Constructor<InsightPadding>? = null

    override fun fromJson(reader: JsonReader): InsightPadding {
        var vertical: Int? = null
        var horizontal: Int? = null
        var start: Int? = null
        var end: Int? = null
        var top: Int? = null
        var bottom: Int? = null
        // All bits start set, and any bit still set after parsing marks a property the JSON did
        // not contain.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    vertical = nullableIntAdapter.fromJson(reader)
                    // A key that is present with a JSON null still clears its bit, so the null is
                    // passed through as given.
                    mask = mask and 1.inv()
                }

                1 -> {
                    horizontal = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    start = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    end = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    top = nullableIntAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    bottom = nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with its low six bits cleared, meaning all keys were present. For example,
        // with only top and bottom the mask is -1 & ~16 & ~32 = -49, so the else branch runs.
        if (mask == -64) {
            return InsightPadding(
                vertical = vertical,
                horizontal = horizontal,
                start = start,
                end = end,
                top = top,
                bottom = bottom,
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<InsightPadding>? = this.constructorRef
                ?: InsightPadding::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The synthetic constructor uses the declared default for each parameter whose mask
            // bit is still set, and the trailing null fills its marker parameter.
            return localConstructor!!.newInstance(
                vertical,
                horizontal,
                start,
                end,
                top,
                bottom,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InsightPadding?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including null ones; whether null entries reach the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("vertical")
        this.nullableIntAdapter.toJson(writer, value_.vertical)
        writer.name("horizontal")
        this.nullableIntAdapter.toJson(writer, value_.horizontal)
        writer.name("start")
        this.nullableIntAdapter.toJson(writer, value_.start)
        writer.name("end")
        this.nullableIntAdapter.toJson(writer, value_.end)
        writer.name("top")
        this.nullableIntAdapter.toJson(writer, value_.top)
        writer.name("bottom")
        this.nullableIntAdapter.toJson(writer, value_.bottom)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("InsightPadding").append(')')
        }
    }
}
